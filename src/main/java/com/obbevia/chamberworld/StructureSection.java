package com.obbevia.chamberworld;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.class_151;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3485;
import net.minecraft.class_3499;

/**
 * occupiedPositions keys are "x,y,z" cell offsets. The codec takes exactly 5 characters, so each
 * coordinate is one digit, as in "0,1,0". Values map a side to its door value; a missing side
 * means 0.
 */
public record StructureSection(
	class_2960 structureID,
	List<class_2470> rotations,
	Map<String, Map<class_2350, Integer>> occupiedPositions,
	double weight
) {
	/**
	 * The available StructureSections, indexed by their ID in the namespace.
	 */
	public static final Map<class_2960, StructureSection> ALL_STRUCTURE_SECTIONS = new HashMap<>();

	/**
	 * Retrieve a list of all StructureSections in a given dimension.
	 */
	public static Collection<StructureSection> getAllStructureSectionsForDimension(class_2960 dimension) {
		// Sections are matched on the first path folder, e.g. minecraft:overworld needs
		// "minecraft_overworld/...".
		String dimensionFolderName = dimension.method_12836() + "_" + dimension.method_12832();
		ArrayList<StructureSection> sections = new ArrayList<>();
		for (class_2960 id : ALL_STRUCTURE_SECTIONS.keySet()) {
			if (id.method_12832().split("/")[0].equals(dimensionFolderName)) {
				sections.add(ALL_STRUCTURE_SECTIONS.get(id));
			}
		}
		return sections;
	}

	/**
	 * A codec for the StructureSection object, allowing for JSON deserialization.
	 */
	public static final Codec<StructureSection> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        class_2960.field_25139.fieldOf("structure_id").forGetter(StructureSection::structureID),
        class_2470.field_39313.listOf().fieldOf("rotations").forGetter(StructureSection::rotations),
        Codec.unboundedMap(Codec.string(5, 5), Codec.unboundedMap(class_2350.field_29502, Codec.intRange(Integer.MIN_VALUE, Integer.MAX_VALUE))).fieldOf("occupiedPositions").forGetter(StructureSection::occupiedPositions),
        Codec.doubleRange(0.0, 100.0).fieldOf("weight").forGetter(StructureSection::weight)
    ).apply(instance, StructureSection::new));

	/**
	 * Rotate the occupiedPositions, shifting them so that the smallest coordinates are zero.
	 */
	public static Map<String, Map<class_2350, Integer>> rotateOccupiedPositions(Map<String, Map<class_2350, Integer>> positions, class_2470 rotation) {
		Map<class_2338, Map<class_2350, Integer>> rotatedPositions = new HashMap<>();
		for (String key : positions.keySet()) {
			// Rotate key position & add
			class_2338 keyPos = new class_2338(
				Integer.valueOf(key.split(",")[0]),
				Integer.valueOf(key.split(",")[1]),
				Integer.valueOf(key.split(",")[2])
			);
			// Keys and door sides turn by the same rotation, so doors stay on the walls they
			// belong to.
			class_2338 rotatedKeyPos = keyPos.method_10070(rotation);
			// Rotate each value & add
			Map<class_2350, Integer> newDirections = new HashMap<>();
			for (class_2350 dir : positions.get(key).keySet()) {
				newDirections.put(rotation.method_10503(dir), positions.get(key).get(dir));
			}
			// Done!
			rotatedPositions.put(rotatedKeyPos, newDirections);
		}
		// Convert to strings, locating the smallest X, Y, and Z.
		int minX = 1000;
		// Starting at 1000 assumes smaller coordinates. Shifting the smallest coordinate to 0
		// makes every rotation start from the same corner. An empty input gives an empty map.
		int minY = 1000;
		int minZ = 1000;
		for (class_2338 key : rotatedPositions.keySet()) {
			if (key.method_10263() < minX) minX = key.method_10263();
			if (key.method_10264() < minY) minY = key.method_10264();
			if (key.method_10260() < minZ) minZ = key.method_10260();
		}
		Map<String, Map<class_2350, Integer>> newPositions = new HashMap<>();
		for (class_2338 key : rotatedPositions.keySet()) {
			class_2338 fixedPos = key.method_10069(-minX, -minY, -minZ);
			String finalKey = fixedPos.method_10263() + "," + fixedPos.method_10264() + "," + fixedPos.method_10260();
			newPositions.put(finalKey, rotatedPositions.get(key));
		}
		return newPositions;
	}
	/**
	 * Get `occupiedPositions`, but with a rotation applied.
	 */
	public Map<String, Map<class_2350, Integer>> getPositionsWithRotation(class_2470 rotation) {
		return rotateOccupiedPositions(this.occupiedPositions, rotation);
	}

	/**
	 * Get the NBT structure that this StructureSection represents.
	 */
	public class_3499 getStructureTemplate(class_3218 level) {
		class_3485 templateManager = level.method_14183();
		try {
			// Failures are printed and then turned into a NoSuchElementException naming the ID, so
			// callers never get null.
			return templateManager.method_15094(this.structureID()).get();
		} catch (class_151 e) {
			// Couldn't get structure template
			e.printStackTrace();
		} catch (NoSuchElementException e) {
			// The structure doesn't exist!
			e.printStackTrace();
		}
		throw new NoSuchElementException(this.structureID().toString());
	}
}
