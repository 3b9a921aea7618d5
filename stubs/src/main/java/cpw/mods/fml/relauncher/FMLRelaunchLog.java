// Stand-in for FML's FMLRelaunchLog: the game's log.
package cpw.mods.fml.relauncher;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLRelaunchLog {
	public static final FMLRelaunchLog log = new FMLRelaunchLog();
	private final Logger logger = LogManager.getLogger("FML");

	public Logger getLogger() {
		return logger;
	}
}
