/*
 * Opens the mod's network channel, named by the mod id, when preInit runs, and registers
 * DataMessageHandlerClient to handle DataMessage with discriminator 0 on the client; init,
 * postInit and serverStarting are empty hooks.
 */
package net.minenia.worlddownloader.forge;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class InitClient
{
    /**
     * Points at the newest construction; the tests read SNW through it, and SNW is null until
     * preInit.
     */
    public static InitClient instance;
    public SimpleNetworkWrapper SNW;

    public InitClient(){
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
