// Stand-in for Minecraft's CompressedStreamTools: reads and writes NBT through adventure-nbt.
package net.minecraft.nbt;

import java.io.ByteArrayInputStream;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;

import net.kyori.adventure.nbt.BinaryTagIO;

public class CompressedStreamTools {
	/** Reads gzipped NBT; the tracker is always the unlimited one. */
	public static NBTTagCompound func_152457_a(byte[] data, NBTSizeTracker tracker) throws IOException {
		return func_74796_a(new ByteArrayInputStream(data));
	}

	public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
		return new NBTTagCompound(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP));
	}

	public static void func_74800_a(NBTTagCompound nbt, DataOutput out) throws IOException {
		BinaryTagIO.writer().write(nbt.tag, out);
	}
}
