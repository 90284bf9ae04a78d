/*
 * Climate parameter list that answers lookups from the resolved projections first and falls back
 * to the wrapped base list when they select nothing. The superclass receives the projection
 * entries followed by the base entries, so readers of values() see both. findValue never calls the
 * superclass search.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import com.mojang.datafixers.util.Pair;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public final class ProjectedClimateParameterList extends Climate.ParameterList<Holder<Biome>> {
    private final BiomeProjectionTarget target;
    private final Climate.ParameterList<Holder<Biome>> base;
    private final ResolvedProjectionSet projections;

    public ProjectedClimateParameterList(
            BiomeProjectionTarget target,
            Climate.ParameterList<Holder<Biome>> base,
            ResolvedProjectionSet projections
    ) {
        super(combinedValues(base, projections));
        this.target = Objects.requireNonNull(target, "target");
        this.base = Objects.requireNonNull(base, "base");
        this.projections = Objects.requireNonNull(projections, "projections");
    }

    public BiomeProjectionTarget target() {
        return target;
    }

    public ResolvedProjectionSet projections() {
        return projections;
    }

    /**
     * Position-aware lookup that passes the quart coordinates to the projection set along with the
     * climate; it is not an override, so only callers holding this type reach it.
     */
    public Holder<Biome> findValue(int quartX, int quartY, int quartZ, Climate.TargetPoint targetPoint) {
        var projected = projections.select(quartX, quartY, quartZ, targetPoint);
        return projected != null ? projected : base.findValue(targetPoint);
    }

    @Override
    public Holder<Biome> findValue(Climate.TargetPoint targetPoint) {
        var projected = projections.select(targetPoint);
        return projected != null ? projected : base.findValue(targetPoint);
    }

    @Override
    public Holder<Biome> findValueBruteForce(Climate.TargetPoint targetPoint) {
        // The brute-force search also goes through the projection check, so both lookup paths give
        // the same answer.
        return findValue(targetPoint);
    }

    private static List<Pair<Climate.ParameterPoint, Holder<Biome>>> combinedValues(
            Climate.ParameterList<Holder<Biome>> base,
            ResolvedProjectionSet projections
    ) {
        // Sized to the exact total, then copied to an unmodifiable list for the superclass.
        var values = new ArrayList<Pair<Climate.ParameterPoint, Holder<Biome>>>(
                projections.climateEntries().size() + base.values().size()
        );

        values.addAll(projections.climateEntries());
        values.addAll(base.values());
        return List.copyOf(values);
    }
}
