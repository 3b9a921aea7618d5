/*
 * Forge mod entry point that sets up the shared logger and, on the client side only, forwards each
 * lifecycle event to InitClient.instance; on a server side the handlers only set the logger.
 */
package net.minenia.worlddownloader.forge;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.FMLRelaunchLog;

import org.apache.logging.log4j.Logger;

/**
 * acceptableRemoteVersions "*" accepts any version on the remote side.
 */
@Mod(modid = WorldDownloader.MODID, version = WorldDownloader.VERSION, name="mymworlddownloader", acceptableRemoteVersions = "*")
public class WorldDownloader
{
    public static final String MODID = "mymworlddownloader";
    /**
     * Also sent to the server in the client handler's ID 99 reply.
     */
    public static final String VERSION = "1.10.2-1.10.2-12.18.3.2185-2.2.0";
    public static Logger log;

    //init for client
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event){
        // log stays null until preInit runs.
        log = FMLRelaunchLog.log.getLogger();
        if (event.getSide().isClient()){
            // The later handlers read InitClient.instance, so they rely on this preInit step
            // running first.
            new InitClient();
            InitClient.instance.preInit(event);
        }
    }

    //init for client
    @Mod.EventHandler
    private void init(FMLInitializationEvent event) {
        if (event.getSide().isClient()){
            InitClient.instance.init(event);
        }
    }

    //init for client
    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event){
        if (event.getSide().isClient()){
            InitClient.instance.postInit(event);
        }
    }

    //forwarded to the client
    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event){
        if (event.getSide().isClient()){
            InitClient.instance.serverStarting(event);
        }
    }
}
