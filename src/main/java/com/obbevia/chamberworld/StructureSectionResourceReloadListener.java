/*
 * Loads every JSON resource under structure_sections into StructureSection.ALL_STRUCTURE_SECTIONS
 * whenever resources reload, replacing whatever the previous load left there. The work runs inline
 * on the calling thread before the returned future is produced, and neither executor is used.
 */
package com.obbevia.chamberworld;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3302;

public class StructureSectionResourceReloadListener implements class_3302 {
    @Override
    public CompletableFuture<Void> method_25931(class_3302.class_11558 store, Executor prepareExecutor, class_3302.class_4045 reloadSynchronizer, Executor applyExecutor) {
        class_3300 resources = store.method_72361();
        Map<class_2960, class_3298> structureSections = resources.method_14488("structure_sections", v -> true);
        // Clearing first drops sections whose files were removed since the last load.
        StructureSection.ALL_STRUCTURE_SECTIONS.clear();
        loadStructureSections(structureSections);
        // Loading has already finished at this point; the synchronizer's result is what is
        // returned as the listener's future.
        return reloadSynchronizer.method_18352(null);
    }
    public void loadStructureSections(Map<class_2960, class_3298> structureSections) {
        for (class_2960 id : structureSections.keySet()) {
            class_3298 resource = structureSections.get(id);
            // Strips the folder prefix, so a path "structure_sections/minecraft_overworld/room" is
            // stored as "minecraft_overworld/room", whose first segment is matched against the
            // dimension folder name.
            class_2960 realID = class_2960.method_60655(id.method_12836(), id.method_12832().substring("structure_sections/".length()));
            try (Reader reader = resource.method_43039()) {
                JsonElement element = new Gson().fromJson(reader, JsonObject.class);
                DataResult<StructureSection> section = StructureSection.CODEC.parse(JsonOps.INSTANCE, element);
                // Entries with the same ID replace earlier ones; the reload clears the map first.
                StructureSection.ALL_STRUCTURE_SECTIONS.put(realID, section.getOrThrow());
            } catch (IOException | RuntimeException e) {
                // Unreadable or invalid files are printed and skipped, so the rest still load.
                e.printStackTrace();
            }
        }
    }
}
