/*
 * Sets up the mod's channel when the mod loads as a server: like the client init, it opens the
 * channel under the mod id and registers DataMessageHandlerClient for client-side delivery, so
 * sendToAll from here reaches that handler.
 */
package net.minenia.worlddownloader.server;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import net.minenia.worlddownloader.WorldDownloader;
import net.minenia.worlddownloader.client.DataMessageHandlerClient;
import net.minenia.worlddownloader.common.DataMessage;

public class InitServer {
	/**
	 * Replaced by each construction; SNW is null until preInit.
	 */
	public static InitServer instance;
	public SimpleNetworkWrapper SNW;
	
	public InitServer(){
		instance = this;
	}
	
	public void preInit(FMLPreInitializationEvent event){
		SNW = NetworkRegistry.INSTANCE.newSimpleChannel(WorldDownloader.MODID);
		SNW.registerMessage(DataMessageHandlerClient.class, DataMessage.class, 0, Side.CLIENT);
	}
	
	public void init(FMLInitializationEvent event){
	}
	
	public void postInit(FMLPostInitializationEvent event){
	}
	
	public void serverStarting(FMLServerStartingEvent event){
	}
}
