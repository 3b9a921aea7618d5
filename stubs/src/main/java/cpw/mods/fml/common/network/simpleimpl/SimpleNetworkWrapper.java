// Stand-in for FML's SimpleNetworkWrapper: carries messages as bytes between the sides of one JVM.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SimpleNetworkWrapper {
	private final Map<Side, IMessageHandler> handlers = new EnumMap<Side, IMessageHandler>(Side.class);
	private Class<? extends IMessage> messageType;

	// This stub ignores the discriminator and keeps one message type and one handler per side,
	// unlike FML, which keeps a message class per discriminator.
	public void registerMessage(Class<? extends IMessageHandler> handler, Class<? extends IMessage> message, int discriminator, Side side) {
		try {
			handlers.put(side, handler.newInstance());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		messageType = message;
	}

	public void sendToServer(IMessage message) {
		send(message, Side.SERVER);
	}

	public void sendToAll(IMessage message) {
		send(message, Side.CLIENT);
	}

	private void send(IMessage message, Side side) {
		ByteBuf bytes = Unpooled.buffer();
		message.toBytes(bytes);
		receive(side, bytes);
	}

	/** Hands bytes that reach a side to its handler, as a new message. */
	public void receive(Side side, ByteBuf bytes) {
		IMessageHandler handler = handlers.get(side);
		if (handler == null) {
			System.out.println(side + " received " + bytes.readInt() + ": " + bytes.toString(StandardCharsets.UTF_8));
			return;
		}
		try {
			IMessage message = messageType.newInstance();
			message.fromBytes(bytes);
			handler.onMessage(message, new MessageContext());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
