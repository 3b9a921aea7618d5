// Stand-in for Minecraft's RegionFileCache: each chunk's NBT goes to its own file in region/.
package net.minecraft.world.chunk.storage;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RegionFileCache {
	public static void func_76550_a(File worldDir, int chunkX, int chunkZ) {
		new File(worldDir, "region").mkdirs();
	}

	public static DataOutputStream func_76552_d(File worldDir, int chunkX, int chunkZ) throws IOException {
		return new DataOutputStream(new FileOutputStream(new File(worldDir, "region/c." + chunkX + "." + chunkZ + ".nbt")));
	}
}
