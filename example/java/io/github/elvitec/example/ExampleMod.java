/*
 * Registers four overworld biome projections when the mod starts, then prints what the overworld
 * target holds. The calls cover each way in: a single biome key, a biome tag whose members are
 * looked up later, a built projection with a weight, a fixed climate box and a required mod id,
 * and a key the registry will not hold.
 */
package io.github.elvitec.example;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjection;
import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;
import io.github.elvitec.crimesagainstworldgen.api.ClimatePlacements;
import io.github.elvitec.crimesagainstworldgen.api.CrimesAgainstWorldgenApi;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

/**
 * Another mod's use of the API: a Nether biome, every End biome by tag, a fixed placement that needs a
 * mod which is not installed, and a biome the registry lacks.
 */
public final class ExampleMod implements ModInitializer {
    @Override
    public void onInitialize() {
        CrimesAgainstWorldgenApi.registerOverworld(Biomes.CRIMSON_FOREST);
        CrimesAgainstWorldgenApi.registerOverworld(BiomeTags.IS_END);
        // Weight 8 is inside the 1 to 64 range the builder accepts. In vanilla parameter order the
        // box is temperature 0.5 to 1, humidity -1 to 0, continentalness 0 to 1, any erosion,
        // depth exactly 0 (the surface) and any weirdness, with no offset.
        CrimesAgainstWorldgenApi.register(BiomeProjection.biome(Biomes.BASALT_DELTAS)
                .weight(8)
                .placement(ClimatePlacements.fixed(Climate.parameters(
                        Climate.Parameter.span(0.5F, 1.0F),
                        Climate.Parameter.span(-1.0F, 0.0F),
                        Climate.Parameter.span(0.0F, 1.0F),
                        Climate.Parameter.span(-1.0F, 1.0F),
                        Climate.Parameter.point(0.0F),
                        Climate.Parameter.span(-1.0F, 1.0F),
                        0.0F
                )))
                .requiresMod("volcanic_expansion")
                .build());
        // ProjectionRulesTest expects a biome missing from the registry to be left out when the
        // list is built.
        CrimesAgainstWorldgenApi.registerOverworld(ResourceKey.create(Biomes.REGISTRY, Identifier.parse("example:missing_biome")));

        // Runs after every registration above, so it lists what they added.
        CrimesAgainstWorldgenApi.registrations(BiomeProjectionTarget.OVERWORLD)
                .forEach(projection -> System.out.println("Example mod registered " + projection));
    }
}
