// Stand-in for FML's @Mod: marks a mod's class and its event handlers.
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
	String modid();

	String name() default "";

	String version() default "";

	String acceptableRemoteVersions() default "";

	@Retention(RetentionPolicy.RUNTIME)
	@interface EventHandler {
	}
}
