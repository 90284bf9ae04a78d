// Stand-in for Minecraft's BlockTags, written for this project's build; not Mojang's code.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> BASE_STONE_OVERWORLD = TagKey.create(
            Identifier.withDefaultNamespace("block"), Identifier.withDefaultNamespace("base_stone_overworld"));

    private BlockTags() {
    }
}
