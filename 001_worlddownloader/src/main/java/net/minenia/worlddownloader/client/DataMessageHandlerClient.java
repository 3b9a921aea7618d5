/*
 * Client half of a world download: it rebuilds a server world save from DataMessage packets,
 * branching on the message ID. ID 7 names and creates the save folder. IDs 1, 5 and 2 append
 * fragments to the player, level and chunk buffers. ID -2 decodes the buffered chunk into a region
 * file, and ID 6 writes player and level data and resets those buffers. Every file path builds on
 * saveFolderPath, so ID 7 has to arrive before any write.
 */
package net.minenia.worlddownloader.client;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTSizeTracker;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.chunk.storage.RegionFileCache;
import net.minenia.worlddownloader.WorldDownloader;
import net.minenia.worlddownloader.common.DataMessage;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;

public class DataMessageHandlerClient implements IMessageHandler<DataMessage, IMessage> {
	private String saveFolderPath = "";
	/**
	 * The three buffers start as null; ArrayUtils.addAll treats a null array as empty, so the
	 * first fragment becomes the buffer.
	 */
	private byte[] level;
	private byte[] playerDAT;
	private byte[] chunkData;
	
	@SuppressWarnings("resource")
	@Override
	public IMessage onMessage(DataMessage message, MessageContext ctx) {
		EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;
		byte[] download = message.getData();
		switch(message.getID()){
			case(1):
				//Download player.dat
				playerDAT = ArrayUtils.addAll(playerDAT, download); //Combine old byte array with newly received byte array
				break;
			case(2):
				//Download chunk data
				chunkData = ArrayUtils.addAll(chunkData, download); //Combine old byte array with newly received byte array
				break;
			case(3):
				//Download thaumcraft information
				try {
					// Unlike the buffered files, this is written in one go from a single packet
					// and named after the display name.
					FileUtils.writeByteArrayToFile(new File(saveFolderPath + "/playerdata/" + player.getDisplayName() + ".thaum"), download);
				} catch (IOException e) {
					WorldDownloader.log.warn("Could not download existing thaumcraft file");
					e.printStackTrace();
				}
				break;
			case(4):
				//Download baubles information
				try {
					FileUtils.writeByteArrayToFile(new File(saveFolderPath + "/playerdata/" + player.getDisplayName() + ".baub"), download);
				} catch (IOException e) {
					WorldDownloader.log.warn("Could not download existing baubles file");
					e.printStackTrace();
				}
				break;
			case(5):
				//Download level.dat
				level = ArrayUtils.addAll(level, download); //Combine old byte array with newly received byte array
				break;
			case(6):
				try {
					// This file is named from func_110124_au's string, while the .thaum and .baub
					// files use the display name.
					FileUtils.writeByteArrayToFile(new File(saveFolderPath + "/playerdata/"+player.func_110124_au().toString()+".dat"), playerDAT);
				} catch (IOException e) {
					WorldDownloader.log.warn("Could not download player.dat");
					e.printStackTrace();
				}
				
				try {
					FileUtils.writeByteArrayToFile(new File(saveFolderPath + "/level.dat"), level);
				} catch (IOException e) {
					WorldDownloader.log.warn("Could not download level.dat");
					e.printStackTrace();
				}
				
				// The reset runs even if a write failed, so the next download never appends to
				// stale bytes.
				playerDAT = new byte[0];
				level = new byte[0];
				player.func_145747_a(new ChatComponentText("Download finished and new world created!"));
				break;
			case(7):
				// Epoch seconds, so 5,000 ms becomes "5". Repeated downloads of the same world
				// therefore get distinct folders.
				String seconds = ""+(new Date().getTime() / 1000);
				//Path separators from the server-sent name are neutralised so the save stays inside "saves"
				saveFolderPath = "saves/" + new String(download).replaceAll("[\\\\/:*?\"<>|]", "_") + "-" + seconds;
				File directory = new File(saveFolderPath);
				File playerDir = new File(saveFolderPath + "/playerdata");
				File regionDir = new File(saveFolderPath + "/region");
				// mkdirs also creates missing parents, and its boolean result is only logged;
				// failure does not stop the download.
				if (!directory.exists()){
					WorldDownloader.log.info("Save Folder Creation Success? " + directory.mkdirs()); //Create path for world download
				}
				if (!playerDir.exists()){
					WorldDownloader.log.info("Player Folder Creation Success? " + playerDir.mkdirs()); //Create path for world download
				}
				if (!regionDir.exists()){
					WorldDownloader.log.info("Region Folder Creation Success? " + regionDir.mkdirs()); //Create path for world download
				}
				break;
			case(-2):
				//Finish downloading chunk
				try {
					
					// The local variables shadow the fields, which is why the buffer is read as
					// this.chunkData. The bytes are decoded as compressed NBT.
					NBTTagCompound chunkData = CompressedStreamTools.func_152457_a(this.chunkData, NBTSizeTracker.field_152451_a);
					NBTTagCompound level = chunkData.func_74775_l("Level");
					
					File saveFolder = new File(saveFolderPath);
					// Both region calls are keyed by the save folder plus the chunk coordinates
					// from the Level tag's xPos and zPos.
					RegionFileCache.func_76550_a(saveFolder, level.func_74762_e("xPos"), level.func_74762_e("zPos"));
					DataOutputStream dataOut = RegionFileCache.func_76552_d(saveFolder, level.func_74762_e("xPos"), level.func_74762_e("zPos"));
					
					try {
						// The whole compound, not just Level, is written to the region stream, and
						// the stream is closed after writing.
						CompressedStreamTools.func_74800_a(chunkData, dataOut);
						dataOut.close();
					} catch (IOException e) {
						WorldDownloader.log.warn("Could not save chunk data at: [" + level.func_74762_e("xPos") + "," + level.func_74762_e("zPos") + "]");
						e.printStackTrace();
					}
				} catch (IOException e) {
					WorldDownloader.log.warn("Could not decompress chunk data.");
					e.printStackTrace();
				}
				
				// This reset runs even when decoding failed, so a broken chunk does not corrupt
				// the next one's bytes.
				this.chunkData = new byte[0];
				break;
			case(99):
				//Reply with the client version
				InitClient.instance.SNW.sendToServer(new DataMessage(99, WorldDownloader.VERSION.getBytes()));
				break;
		}
		// Null means no direct reply; any answer goes out through sendToServer.
		return null;
	}

}
