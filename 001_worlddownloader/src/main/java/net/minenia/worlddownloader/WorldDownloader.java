/*
 * Entry point of the Forge mod that hands each lifecycle event to a side-specific initializer, the
 * server one on a dedicated server and the client one on a client. preInit builds the initializer
 * object for the current side. init, postInit and serverStarting then call through the same static
 * instance field, so they depend on preInit having run first on that side. The wildcard
 * acceptableRemoteVersions lets FML accept a connection whatever version the other side reports.
 */
package net.minenia.worlddownloader;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.Mod.EventHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.relauncher.FMLRelaunchLog;

import net.minenia.worlddownloader.client.InitClient;
import net.minenia.worlddownloader.server.InitServer;

import org.apache.logging.log4j.Logger;

/**
 * 
 * World Downloader Mod Class
 * <p>
 * 
 * For more info look at the following javadocs
 * classes
 * <p>
 * {@link InitClient}, {@link InitServer}
 * Client/Server init classes
 */
@Mod(modid = WorldDownloader.MODID, version = WorldDownloader.VERSION, name = WorldDownloader.MODID, acceptableRemoteVersions = "*")
public class WorldDownloader {
	public static final String MODID = "MyM-WorldDownloader";
	public static final String VERSION = "1.7.10-10.13.4.1558-2.1.0";
	/**
	 * Shared logger for the whole mod; it stays null until preInit assigns it.
	 */
	public static Logger log;
	
	@EventHandler
	public void preInit(FMLPreInitializationEvent event){
		// Assigned before any initializer runs, so their code can already log.
		log = FMLRelaunchLog.log.getLogger();
		// The two side checks are exclusive, so exactly one initializer is built per process.
		if(event.getSide().isServer()){
			new InitServer();
			InitServer.instance.preInit(event);
		}
		
		if(event.getSide().isClient()){
			new InitClient();
			InitClient.instance.preInit(event);
		}
	}
	
	@EventHandler
    private void init(FMLInitializationEvent event) {
		if(event.getSide().isServer()){
			InitServer.instance.init(event);
		}
		
		if(event.getSide().isClient()){
			InitClient.instance.init(event);
		}
    }
	
	@EventHandler
	public void postInit(FMLPostInitializationEvent event){
		if(event.getSide().isServer()){
			InitServer.instance.postInit(event);
		}
		
		if(event.getSide().isClient()){
			InitClient.instance.postInit(event);
		}
	}
	
	@EventHandler
	public void serverStarting(FMLServerStartingEvent event){
		if(event.getSide().isServer()){
			InitServer.instance.serverStarting(event);
		}
		
		if(event.getSide().isClient()){
			InitClient.instance.serverStarting(event);
		}
	}
}
