// Stand-in for Minecraft 1.7.10's client player.
package net.minecraft.client.entity;

public class EntityClientPlayerMP extends EntityPlayerSP {
	public EntityClientPlayerMP(String name) {
		super(name);
	}

	public String getDisplayName() {
		return func_145748_c_().func_150260_c();
	}
}
