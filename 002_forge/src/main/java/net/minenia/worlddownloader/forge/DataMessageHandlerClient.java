/*
 * Receives DataMessage packets on the client and rebuilds a downloaded world under a local saves
 * folder, choosing the action by message ID. ID 7 names and creates the save folder; every file
 * path is built from saveFolderPath, so ID 7 is expected before any ID that writes files. Player,
 * level and chunk data arrive in pieces that are appended to byte-array fields. ID 6 writes and
 * clears the player and level buffers, and ID -2 writes the buffered chunk into its region file
 * and clears it.
 */
package net.minenia.worlddownloader.forge;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.chunk.storage.RegionFileCache;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * MessageHandler for handling messages for the client side.
 *
 */
public class DataMessageHandlerClient implements IMessageHandler<DataMessage, IMessage>{
	/**
	 * Set only by ID 7.
	 */
	private String saveFolderPath = "";
	/**
	 * Buffers filled across messages. They start null, which ArrayUtils.addAll treats as empty,
	 * and are reset to empty arrays once written.
	 */
	private byte[] level;
	private byte[] playerDAT;
	private byte[] chunkData;
	@Override
    public IMessage onMessage(DataMessage message, MessageContext ctx) {
        EntityPlayerSP player = FMLClientHandler.instance().getClientPlayerEntity();
        byte[] download = message.getData();
        // Unknown IDs do nothing, and every case returns null, so no reply message goes back
        // through this return.
        switch(message.getID()){
            case 1:
            	//download the player.dat
                playerDAT = ArrayUtils.addAll(playerDAT, download);
                break;
            case 2:
            	//download the chunk data
            	chunkData = ArrayUtils.addAll(chunkData, download);
            	break;
            case 3:
            	//playername.thaum
                try {
                    // Unlike IDs 1, 2 and 5, the bytes of this one message are written straight to
                    // the file, which writeByteArrayToFile overwrites, so this content is not
                    // assembled from several messages.
                    FileUtils.writeByteArrayToFile(new File(saveFolderPath + "/playerdata/" + player.func_145748_c_().func_150260_c() + ".thaum"), download);
                } catch (IOException e){
                	WorldDownloader.log.warn("Could not download existing thaumcraft file");
                    e.printStackTrace();
                }
            	break;
            case 4:
            	//playername.baub
                try {
                    FileUtils.writeByteArrayToFile(new File(saveFolderPath + "/playerdata/" + player.func_145748_c_().func_150260_c() + ".baub"), download);
                } catch (IOException e){
                	WorldDownloader.log.warn("Could not download existing baubles file");
                    e.printStackTrace();
                }
                break;
            case 5:
            	//level.dat
            	level = ArrayUtils.addAll(level, download);
            	break;
            case 6:
                try {
                	//playeruuid.dat
                	FileUtils.writeByteArrayToFile(new File(saveFolderPath + "/playerdata/" + player.func_110124_au().toString() + ".dat"), playerDAT);
                } catch (IOException e){
                	WorldDownloader.log.warn("Could not download player.dat");
                    e.printStackTrace();
                }
                try {
                	//level.dat
                	FileUtils.writeByteArrayToFile(new File(saveFolderPath + "/level.dat"), level);
                } catch (IOException e){
                	WorldDownloader.log.warn("Could not download level.dat");
                  e.printStackTrace();
                }
                //empty the bytearrays
                playerDAT = new byte[0];
                level = new byte[0];
                player.func_145747_a(new TextComponentString("Download finished and new world created!"));
                break;
            case 7:
            	//names the download; path separators are stripped so the folder stays inside saves
                String seconds = "" + new Date().getTime() / 1000;
                saveFolderPath = "saves/" + new String(download).replaceAll("[\\\\/]", "_") + "-" + seconds;
                File directory =  new File(saveFolderPath);
                File playerDir =  new File(saveFolderPath + "/playerdata");
                File regionDir =  new File(saveFolderPath + "/region");
                //create the save, player and region folders
                if (!directory.exists()) WorldDownloader.log.info("Save Folder Creation Success? " + directory.mkdirs());
                if (!playerDir.exists()) WorldDownloader.log.info("Player Folder Creation Success? " + playerDir.mkdirs());
                if (!regionDir.exists()) WorldDownloader.log.info("Region Folder Creation Success? " + regionDir.mkdirs());
                break;
            case 99:
                // Answers with this client's VERSION string as bytes under the same ID.
                InitClient.instance.SNW.sendToServer(new DataMessage(99, WorldDownloader.VERSION.getBytes()));
                break;
            case -2:
            	//writes the collected chunk into its region file
                try {
                	// The locals chunkData and level shadow the fields, hence this.chunkData; the
                	// buffer is read as compressed NBT, so it must hold a complete chunk when -2
                	// arrives.
                	NBTTagCompound chunkData = CompressedStreamTools.func_74796_a(new ByteArrayInputStream(this.chunkData));
                	NBTTagCompound level = chunkData.func_74775_l("Level");
                	File saveFolder = new File(saveFolderPath);
		            // The region file is chosen from the xPos and zPos stored in the chunk's Level
		            // compound.
		            RegionFileCache.func_76550_a(saveFolder, level.func_74762_e("xPos"), level.func_74762_e("zPos"));
		            DataOutputStream dataOut = RegionFileCache.func_76552_d(saveFolder, level.func_74762_e("xPos"), level.func_74762_e("zPos"));
		            try {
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
            	// Reached on success and after either caught failure, so a bad chunk never carries
            	// over into the next one.
            	this.chunkData = new byte[0];
        		break;
        }
        return null;
    }
}
