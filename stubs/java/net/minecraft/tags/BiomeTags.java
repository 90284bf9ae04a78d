// Stand-in for Minecraft's BiomeTags, written for this project's build; not Mojang's code.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class BiomeTags {
    public static final TagKey<Biome> IS_NETHER = TagKey.create(Biomes.REGISTRY, Identifier.withDefaultNamespace("is_nether"));
    public static final TagKey<Biome> IS_END = TagKey.create(Biomes.REGISTRY, Identifier.withDefaultNamespace("is_end"));

    private BiomeTags() {
    }
}
