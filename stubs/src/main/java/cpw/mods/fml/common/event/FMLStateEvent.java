// Stand-in for FML's FMLStateEvent: a step of loading, on the side the game runs on.
package cpw.mods.fml.common.event;

import cpw.mods.fml.relauncher.Side;

public class FMLStateEvent {
	/** The side the game runs on, set by the Loader. */
	public static Side side;

	public Side getSide() {
		return side;
	}
}
