/*
 * Frames an id and a payload for the channel: toBytes writes a big-endian int and then the bytes
 * unprefixed, and fromBytes reverses that.
 */
package net.minenia.worlddownloader.forge;

import io.netty.buffer.ByteBuf;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class DataMessage implements IMessage
{
    private int id;
    private byte[] data;

    public DataMessage(){
    }

    public DataMessage(int id, byte[] data){
        this.id = id;
        this.data = data;
    }

    public int getID(){
        return id;
    }

    public byte[] getData(){
        return data;
    }

    @Override
    public void fromBytes(ByteBuf buf){
        id = buf.readInt();
        // With no length sent, the rest of the buffer after the id is the payload, possibly empty.
        data = new byte[buf.readableBytes()];
        buf.readBytes(data);
    }

    @Override
    public void toBytes(ByteBuf buf){
        buf.writeInt(id);
        buf.writeBytes(data);
    }
}
