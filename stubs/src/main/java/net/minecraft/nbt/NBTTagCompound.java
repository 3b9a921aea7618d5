// Stand-in for Minecraft's NBTTagCompound, on adventure-nbt's compound.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.CompoundBinaryTag;

public class NBTTagCompound {
	final CompoundBinaryTag tag;

	NBTTagCompound(CompoundBinaryTag tag) {
		this.tag = tag;
	}

	public NBTTagCompound func_74775_l(String key) {
		return new NBTTagCompound(tag.getCompound(key));
	}

	public int func_74762_e(String key) {
		return tag.getInt(key);
	}
}
