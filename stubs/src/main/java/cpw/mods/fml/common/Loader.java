// Stand-in for FML's Loader: loads a mod on one side and, as the game's server, sends it a world's files.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLStateEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;

public class Loader {
	public static void load(Class<?> modClass, Side side) throws Exception {
		FMLStateEvent.side = side;
		Object mod = modClass.newInstance();
		// In this stub all four events fire in a row on either side, so a serverStarting handler
		// runs at load, unlike FML, which fires that event only when a server starts.
		for (FMLStateEvent event : new FMLStateEvent[] {new FMLPreInitializationEvent(), new FMLInitializationEvent(), new FMLPostInitializationEvent(), new FMLServerStartingEvent()}) {
			for (Method method : modClass.getDeclaredMethods()) {
				if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					method.setAccessible(true);
					method.invoke(mod, event);
				}
			}
		}
	}

	/** Arguments: the mod's class, a world's name, then the world's files. */
	public static void main(String[] args) throws Exception {
		Minecraft.func_71410_x().field_71439_g = new EntityClientPlayerMP("Steve");
		Class<?> modClass = Class.forName(args[0]);
		load(modClass, Side.CLIENT);
		SimpleNetworkWrapper channel = NetworkRegistry.INSTANCE.channels.get(modClass.getAnnotation(Mod.class).modid());
		send(channel, 7, args[1].getBytes());
		for (String path : Arrays.copyOfRange(args, 2, args.length)) {
			String name = new File(path).getName();
			int id = name.equals("level.dat") ? 5 : name.endsWith(".thaum") ? 3 : name.endsWith(".baub") ? 4 : name.endsWith(".dat") ? 1 : 2;
			send(channel, id, Files.readAllBytes(Paths.get(path)));
			if (id == 2) {
				send(channel, -2, new byte[0]);
			}
		}
		send(channel, 99, new byte[0]);
		send(channel, 6, new byte[0]);
	}

	private static void send(SimpleNetworkWrapper channel, int id, byte[] data) {
		channel.receive(Side.CLIENT, Unpooled.buffer().writeInt(id).writeBytes(data));
	}
}
