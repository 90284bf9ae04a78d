/*
 * Resolves a target's registered projections against a given biome lookup and, when anything
 * resolves, wraps a base climate list so the projections take part in lookups. A projection is
 * skipped when its required mod is not loaded. Otherwise its selector expands to biome holders,
 * and each holder gets its points from the placement. A holder whose placement throws or returns
 * nothing is logged and dropped. Missing biomes and tags are logged once per description for the
 * life of the process.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import dev.architectury.platform.Platform;

import io.github.elvitec.crimesagainstworldgen.CrimesAgainstWorldgen;
import io.github.elvitec.crimesagainstworldgen.api.BiomeProjection;
import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;
import io.github.elvitec.crimesagainstworldgen.api.BiomeSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public final class ProjectionApplicator {
    private static final Set<String> REPORTED_MISSING = ConcurrentHashMap.newKeySet();

    private ProjectionApplicator() {
    }

    public static Climate.ParameterList<Holder<Biome>> append(
            BiomeProjectionTarget target,
            Climate.ParameterList<Holder<Biome>> base,
            HolderGetter<Biome> biomes
    ) {
        var resolved = resolve(target, biomes);
        // When nothing resolves, the base list is returned unchanged, so no wrapper is added and
        // lookups behave exactly as without projections.
        return resolved.isEmpty() ? base : new ProjectedClimateParameterList(target, base, resolved);
    }

    public static ResolvedProjectionSet resolve(
            BiomeProjectionTarget target,
            HolderGetter<Biome> biomes
    ) {
        List<BiomeProjection> registrations = BiomeProjectionRegistry.registrations(target);

        if (registrations.isEmpty()) {
            return ResolvedProjectionSet.EMPTY;
        }

        var resolved = new ArrayList<ResolvedBiomeProjection>();
        var climateEntries = 0;

        for (var projection : registrations) {
            // The mod check runs per projection before any biome lookup, so projections for absent
            // mods never report missing biomes.
            if (projection.hasRequiredMod() && !Platform.isModLoaded(projection.requiredMod())) {
                continue;
            }

            for (var holder : resolve(projection.selector(), biomes)) {
                ResourceKey<Biome> key = holder.key();
                final List<Climate.ParameterPoint> points;

                try {
                    // The result is copied so a list the placement later changes cannot alter the
                    // resolved set; a null list or null point also throws here and skips only this
                    // holder.
                    points = List.copyOf(projection.placement().create(key, holder.value(), projection.weight()));
                } catch (RuntimeException exception) {
                    CrimesAgainstWorldgen.LOGGER.error(
                            "Failed to calculate climate placement for {}",
                            key.identifier(),
                            exception
                    );

                    continue;
                }

                if (points.isEmpty()) {
                    CrimesAgainstWorldgen.LOGGER.warn(
                            "Skipping projected biome {} because its climate placement produced no points",
                            key.identifier()
                    );

                    continue;
                }

                // The salt comes from the biome identifier in the same way as the automatic
                // mapper's seed, so it stays the same across runs for a given key.
                var salt = mix64(key.identifier().toString().hashCode() * 0x9E3779B97F4A7C15L);

                resolved.add(new ResolvedBiomeProjection(
                        holder,
                        points,
                        projection.weight(),
                        salt,
                        VanillaDimensionBiomeSupport.classify(key)
                ));

                climateEntries += points.size();
            }
        }

        // If every projection was filtered out or failed, EMPTY is returned and append keeps the
        // base list.
        if (resolved.isEmpty()) {
            return ResolvedProjectionSet.EMPTY;
        }

        CrimesAgainstWorldgen.LOGGER.info(
                "Activated {} projected biomes with {} climate entries for projection target {}",
                resolved.size(),
                climateEntries,
                target.id()
        );

        return new ResolvedProjectionSet(resolved);
    }

    private static List<Holder.Reference<Biome>> resolve(
            BiomeSelector selector,
            HolderGetter<Biome> biomes
    ) {
        // A single selector resolves to at most one holder; an absent key is reported and yields
        // an empty list.
        if (selector instanceof BiomeSelector.Single single) {
            var holder = biomes.get(single.biome());

            if (holder.isEmpty()) {
                reportMissing("biome " + single.biome().identifier());
                return List.of();
            }

            return List.of(holder.get());
        }

        var tagged = (BiomeSelector.Tagged) selector;
        final Optional<HolderSet.Named<Biome>> holders;

        // An IllegalStateException from this lookup, or from streaming the tag below, is reported
        // as an unbound tag and produces an empty list instead of failing the whole resolve.
        try {
            holders = biomes.get(tagged.tag());
        } catch (IllegalStateException exception) {
            reportMissing("unbound biome tag " + tagged.tag().location());
            return List.of();
        }

        if (holders.isEmpty()) {
            reportMissing("biome tag " + tagged.tag().location());
            return List.of();
        }

        try {
            // Only Reference holders are kept, because a key is read from each; other holder kinds
            // are dropped without a log.
            return holders.get().stream()
                    .filter(Holder.Reference.class::isInstance)
                    .map(holder -> (Holder.Reference<Biome>) holder)
                    .toList();
        } catch (IllegalStateException exception) {
            reportMissing("unbound biome tag " + tagged.tag().location());
            return List.of();
        }
    }

    private static void reportMissing(String description) {
        // Set.add returns false for a description already seen, so each distinct message is logged
        // once per process, even across repeated resolves.
        if (REPORTED_MISSING.add(description)) {
            CrimesAgainstWorldgen.LOGGER.warn("Skipping missing or unavailable {}", description);
        }
    }

    // SplitMix64 finalizer
    private static long mix64(long value) {
        value = (value ^ (value >>> 30)) * 0xBF58476D1CE4E5B9L;
        value = (value ^ (value >>> 27)) * 0x94D049BB133111EBL;
        return value ^ (value >>> 31);
    }
}
