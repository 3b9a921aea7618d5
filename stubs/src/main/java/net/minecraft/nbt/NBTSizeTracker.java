// Stand-in for Minecraft's NBTSizeTracker: only the unlimited one is used.
package net.minecraft.nbt;

public class NBTSizeTracker {
	public static final NBTSizeTracker field_152451_a = new NBTSizeTracker();
}
