/*
 * Runs the mod in one JVM through Loader and SimpleNetworkWrapper, sending numbered messages as a
 * server would and checking what lands under saves/. Per the assertions, 7 names the world, 5 and
 * 1 build level.dat and the player file from pieces, and 3 and 4 give Alex's .thaum and .baub
 * files. Id-2 pieces closed by -2 become region files, 6 finishes, and 99 asks for the version.
 */
package net.minenia.worlddownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minenia.worlddownloader.client.InitClient;
import net.minenia.worlddownloader.common.DataMessage;
import net.minenia.worlddownloader.server.InitServer;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

public class WorldDownloaderTest {
	/**
	 * Static because the channel builds Server by reflection, so the reply can only come back
	 * through a static field.
	 */
	static String answer;
	EntityClientPlayerMP player = new EntityClientPlayerMP("Alex");

	public static class Server implements IMessageHandler<DataMessage, IMessage> {
		@Override
		public IMessage onMessage(DataMessage message, MessageContext ctx) {
			answer = new String(message.getData());
			return null;
		}
	}

	@Before
	public void load() throws Exception {
		FileUtils.deleteDirectory(new File("saves"));
		// Makes Alex the client player, whose UUID and name appear in the expected file paths.
		Minecraft.func_71410_x().field_71439_g = player;
		Loader.load(WorldDownloader.class, Side.CLIENT);
	}

	static void send(int id, String data) {
		InitClient.instance.SNW.sendToAll(new DataMessage(id, data.getBytes()));
	}

	static void sendChunk(int x, int z) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BinaryTagIO.writer().write(CompoundBinaryTag.builder().put("Level", CompoundBinaryTag.builder().putInt("xPos", x).putInt("zPos", z).build()).build(), out, BinaryTagIO.Compression.GZIP);
		byte[] chunk = out.toByteArray();
		// The gzipped chunk goes out in two id-2 pieces split after byte 9, so the client has to
		// join pieces until -2 closes the chunk.
		InitClient.instance.SNW.sendToAll(new DataMessage(2, Arrays.copyOf(chunk, 9)));
		InitClient.instance.SNW.sendToAll(new DataMessage(2, Arrays.copyOfRange(chunk, 9, chunk.length)));
		send(-2, "");
	}

	@Test
	public void clientSavesSentWorld() throws Exception {
		send(7, "a/b");
		send(5, "le");
		send(5, "vel");
		send(1, "pla");
		send(1, "yer");
		send(3, "thaum");
		send(4, "baub");
		sendChunk(3, -1);
		// Bytes that are not gzipped NBT, closed by -2: the assertions expect no region file for
		// them and the later chunk at 4,5 still saved.
		send(2, "not nbt");
		send(-2, "");
		sendChunk(4, 5);
		send(6, "");

		File save = new File("saves").listFiles()[0];
		assertTrue(save.getName().startsWith("a_b-"));
		assertEquals("level", FileUtils.readFileToString(new File(save, "level.dat"), "UTF-8"));
		assertEquals("player", FileUtils.readFileToString(new File(save, "playerdata/" + player.func_110124_au() + ".dat"), "UTF-8"));
		assertEquals("thaum", FileUtils.readFileToString(new File(save, "playerdata/Alex.thaum"), "UTF-8"));
		assertEquals("baub", FileUtils.readFileToString(new File(save, "playerdata/Alex.baub"), "UTF-8"));
		String[] region = new File(save, "region").list();
		Arrays.sort(region);
		assertArrayEquals(new String[] {"c.3.-1.nbt", "c.4.5.nbt"}, region);
		assertEquals(-1, BinaryTagIO.unlimitedReader().read(new File(save, "region/c.3.-1.nbt").toPath()).getCompound("Level").getInt("zPos"));
		assertEquals("Download finished and new world created!", player.lastChat.func_150260_c());
	}

	@Test
	public void clientAnswersVersion() {
		// Adds a server-side handler to the client's channel so the version reply to id 99 is
		// caught.
		InitClient.instance.SNW.registerMessage(Server.class, DataMessage.class, 0, Side.SERVER);
		send(99, "");
		assertEquals(WorldDownloader.VERSION, answer);
	}

	@Test
	public void serverSendsOnChannel() throws Exception {
		Loader.load(WorldDownloader.class, Side.SERVER);
		// Sent on the server init's channel; a folder starting with served- shows that it reached
		// the client handler as a world name.
		InitServer.instance.SNW.sendToAll(new DataMessage(7, "served".getBytes()));
		assertTrue(new File("saves").list()[0].startsWith("served-"));
	}
}
