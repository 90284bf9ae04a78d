/*
 * Checks the projection rules beneath the mixins. It covers the builder's argument limits,
 * de-duplication of equal registrations, keyword-driven automatic placement, the applicator
 * dropping what it cannot resolve, and how a resolved set picks between candidates or declines.
 * Each test registers under its own test: target, so the static API's registrations from one test
 * do not mix into another's lists.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjection;
import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;
import io.github.elvitec.crimesagainstworldgen.api.ClimatePlacements;
import io.github.elvitec.crimesagainstworldgen.api.CrimesAgainstWorldgenApi;
import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionBiomeSupport.SourceDimension;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import org.junit.jupiter.api.Test;

class ProjectionRulesTest {
    private static final MappedRegistry<Biome> BIOMES = VanillaRegistries.createBiomeLookup();
    private static final Climate.Parameter ANY = Climate.Parameter.span(-1.0F, 1.0F);

    private static BiomeProjectionTarget target(String path) {
        return BiomeProjectionTarget.of(Identifier.parse("test:" + path));
    }

    private static ResourceKey<Biome> key(String path) {
        return ResourceKey.create(Biomes.REGISTRY, Identifier.parse("test:" + path));
    }

    /**
     * Only temperature and depth vary; every other axis spans the full -1..1.
     */
    private static Climate.ParameterPoint point(float temperature, Climate.Parameter depth) {
        return Climate.parameters(Climate.Parameter.point(temperature), ANY, ANY, ANY, depth, ANY, 0.0F);
    }

    /**
     * Builds a resolved projection with one climate point at the given temperature and depth 0.
     */
    private static ResolvedBiomeProjection resolved(ResourceKey<Biome> biome, float temperature, int weight, SourceDimension dimension) {
        return new ResolvedBiomeProjection(BIOMES.get(biome).orElseThrow(), List.of(point(temperature, Climate.Parameter.point(0.0F))),
                weight, biome.hashCode(), dimension);
    }

    @Test
    void biomeProjectionBuildRules() {
        // The weight must lie in 1..64, so 0 and 65 both fail at build.
        assertThrows(IllegalArgumentException.class, BiomeProjection.biome(Biomes.PLAINS).weight(0)::build);
        assertThrows(IllegalArgumentException.class, BiomeProjection.biome(Biomes.PLAINS).weight(65)::build);
        // A fixed placement needs at least one point.
        assertThrows(IllegalArgumentException.class, ClimatePlacements::fixed);
        // A blank mod id counts as no required mod, as does null below.
        assertFalse(BiomeProjection.biome(Biomes.PLAINS).requiresMod("  ").build().hasRequiredMod());
        assertFalse(new BiomeProjection(target("none"), BiomeProjection.biome(Biomes.PLAINS).build().selector(),
                ClimatePlacements.automatic(), 1, null).hasRequiredMod());
    }

    @Test
    void equalBuildsRegisterOnce() {
        var target = target("equal");
        // Both builds are separate objects, so the false on the second call shows that equal
        // projections are matched by value.
        assertTrue(CrimesAgainstWorldgenApi.register(BiomeProjection.biome(Biomes.DESERT).to(target).weight(4).build()));
        assertFalse(CrimesAgainstWorldgenApi.register(BiomeProjection.biome(Biomes.DESERT).to(target).weight(4).build()));
        assertEquals(1, CrimesAgainstWorldgenApi.registrations(target).size());
    }

    @Test
    void automaticPlacementIsStableAndFollowsKeywords() {
        var biome = new Biome(0.8F, true);
        // The same key, biome and count give equal lists, and the count sets how many points come
        // back.
        assertEquals(AutomaticClimateMapper.create(key("meadow"), biome, 5), AutomaticClimateMapper.create(key("meadow"), biome, 5));
        assertEquals(5, AutomaticClimateMapper.create(key("meadow"), biome, 5).size());

        var frozen = AutomaticClimateMapper.create(key("frozen_river"), biome, 1).get(0);
        var deepOcean = AutomaticClimateMapper.create(key("deep_ocean"), biome, 1).get(0);
        var ocean = AutomaticClimateMapper.create(key("ocean"), biome, 1).get(0);
        // Climate values are stored as floats times 10,000, so a maximum below 0 means the
        // frozen_river points lie wholly in the cold half.
        assertTrue(frozen.temperature().max() < 0L);
        assertTrue(deepOcean.continentalness().max() < ocean.continentalness().min());
        // All three dripstone_caves points are given depth 0.25 to 1, below the surface.
        assertTrue(AutomaticClimateMapper.create(key("dripstone_caves"), biome, 3).stream()
                .allMatch(point -> point.depth().equals(Climate.Parameter.span(0.25F, 1.0F))));
    }

    @Test
    void applicatorSkipsWhatCannotResolve() {
        var plains = BIOMES.get(Biomes.PLAINS).orElseThrow();
        var base = new Climate.ParameterList<Holder<Biome>>(List.of(Pair.of(point(0.0F, ANY), plains)));

        var modded = target("required_mod");
        CrimesAgainstWorldgenApi.register(BiomeProjection.biome(Biomes.DESERT).to(modded).requiresMod("absent_mod").build());
        // The required mod is absent, so nothing resolves and the base list itself comes back, not
        // a copy.
        assertSame(base, CrimesAgainstWorldgenApi.appendTo(modded, base, BIOMES));
        CrimesAgainstWorldgenApi.register(BiomeProjection.biome(Biomes.FOREST).to(modded).requiresMod("crimes_against_worldgen").build());
        assertEquals(Set.of(BIOMES.get(Biomes.FOREST).orElseThrow()), ProjectionApplicator.resolve(modded, BIOMES).possibleBiomes());

        var placements = target("placements");
        // A placement that throws and one that returns no points are both dropped, and only the
        // desert with no placement given survives.
        CrimesAgainstWorldgenApi.register(BiomeProjection.biome(Biomes.PLAINS).to(placements).placement((key, biome, weight) -> {
            throw new IllegalStateException("placement failed");
        }).build());
        CrimesAgainstWorldgenApi.register(BiomeProjection.biome(Biomes.FOREST).to(placements).placement((key, biome, weight) -> List.of()).build());
        CrimesAgainstWorldgenApi.register(BiomeProjection.biome(Biomes.DESERT).to(placements).build());
        assertEquals(Set.of(BIOMES.get(Biomes.DESERT).orElseThrow()), ProjectionApplicator.resolve(placements, BIOMES).possibleBiomes());

        var missing = target("missing");
        CrimesAgainstWorldgenApi.register(BiomeProjection.biome(key("missing")).to(missing).build());
        CrimesAgainstWorldgenApi.register(BiomeProjection.tag(TagKey.create(Biomes.REGISTRY, Identifier.parse("test:none"))).to(missing).build());
        // An unknown biome key and a tag with no members both resolve to nothing.
        assertSame(base, CrimesAgainstWorldgenApi.appendTo(missing, base, BIOMES));
    }

    @Test
    void higherWeightWinsACloserFitness() {
        // Temperatures 0.03 and 0.05 are 300 and 500 in stored units, so plains is closer to a
        // target at 0. Desert's weight of 3 must still win.
        var set = new ResolvedProjectionSet(List.of(
                resolved(Biomes.PLAINS, 0.03F, 1, SourceDimension.NONE),
                resolved(Biomes.DESERT, 0.05F, 3, SourceDimension.NONE)));
        var chosen = new HashSet<Holder<Biome>>();
        // 80 samples, weirdness 0 to 98,750 in steps of 1,250. A null means the set declined,
        // which is removed, so every biome that is chosen must be desert.
        for (var weirdness = 0L; weirdness < 100_000L; weirdness += 1_250L) {
            chosen.add(set.select(new Climate.TargetPoint(0L, 0L, 0L, 0L, 0L, weirdness)));
        }
        chosen.remove(null);
        assertEquals(Set.of(BIOMES.get(Biomes.DESERT).orElseThrow()), chosen);
    }

    @Test
    void farTargetsLeaveTheBaseListToDecide() {
        // Desert sits at -10,000 and the target at 10,000, a gap of 20,000 that even weight 64
        // does not bridge. Both lookups return null.
        var set = new ResolvedProjectionSet(List.of(resolved(Biomes.DESERT, -1.0F, 64, SourceDimension.NONE)));
        var far = new Climate.TargetPoint(10_000L, 0L, 0L, 0L, 0L, 0L);
        assertNull(set.select(far));
        assertNull(set.select(0, 0, 0, far));
    }

    @Test
    void columnarProjectionsIgnoreDepth() {
        var deep = new Climate.TargetPoint(12_000L, 0L, 0L, 0L, 10_000L, 0L);
        var nether = resolved(Biomes.NETHER_WASTES, 0.0F, 1, SourceDimension.NETHER);
        var overworld = resolved(Biomes.PLAINS, 0.0F, 1, SourceDimension.NONE);
        // The Nether point differs from the target only in temperature, 12,000 squared =
        // 144,000,000, and depth is not counted. The plains point adds depth: 144,000,000 + 10,000
        // squared = 244,000,000.
        assertEquals(144_000_000L, nether.fitness(deep));
        assertEquals(244_000_000L, overworld.fitness(deep));
        // At that fitness the plains projection alone is declined, so the base list decides.
        assertNull(new ResolvedProjectionSet(List.of(overworld)).select(deep));
    }
}
