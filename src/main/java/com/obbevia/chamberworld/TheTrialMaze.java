package com.obbevia.chamberworld;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3264;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MOD_ID is the same "chamberworld" prefix used by the marker tags and IDs.
 */
public class TheTrialMaze implements ModInitializer {
	public static final String MOD_ID = "chamberworld";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// This code runs as soon as Minecraft is in a mod-load-ready state.

		LOGGER.info("Hello Fabric world!");

		// Without this listener, ALL_STRUCTURE_SECTIONS stays empty and only bare
		// "chunk_generated" markers are ever placed.
		ResourceLoader.get(class_3264.field_14190).registerReloader(
			class_2960.method_60655(MOD_ID, "structure_section_listener"),
			new StructureSectionResourceReloadListener()
		);
	}
}
