// Stand-in for Fabric Loader launching a dedicated server: applies the mods' mixins, starts their entrypoints, then runs the server.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
	private static final List<String> TRANSFORMED = List.of("net.minecraft.", "net.fabricmc.fabric.", "com.obbevia.");
	private static final JsonObject MOD;

	static {
		try (InputStream in = Launcher.class.getResourceAsStream("/fabric.mod.json")) {
			MOD = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			MixinBootstrap.init();
			MOD.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (IOException | ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static void main(String[] args) throws Exception {
		run(args);
	}

	/** Starts the mod and the server in a class loader of their own, and returns that loader. */
	@SuppressWarnings("unchecked")
	public static ClassLoader run(String... args) throws Exception {
		ClassLoader loader = new TransformingClassLoader();
		// Only the main entrypoints of the first fabric.mod.json found on the class path run here.
		// Fabric Loader runs the main entrypoints of every mod, then on a dedicated server their
		// server entrypoints.
		for (JsonElement entrypoint : MOD.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
			((ModInitializer) loader.loadClass(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
		}
		((Consumer<String[]>) loader.loadClass("net.minecraft.StandInServer").getDeclaredConstructor().newInstance()).accept(args);
		return loader;
	}

	/** Defines the game's and the mods' classes itself, each passed through the Mixin transformer. */
	private static final class TransformingClassLoader extends ClassLoader {
		TransformingClassLoader() {
			super(Launcher.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (TRANSFORMED.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) return loaded;
				try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
					if (in == null) throw new ClassNotFoundException(name);
					byte[] bytes = MixinServiceStandIn.transformer.transformClassBytes(name, name, in.readAllBytes());
					return defineClass(name, bytes, 0, bytes.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		}
	}
}
