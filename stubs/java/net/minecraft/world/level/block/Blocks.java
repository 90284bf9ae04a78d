// Stand-in for Minecraft's Blocks, written for this project's build; not Mojang's code. Only the blocks the
// terrain adapter and the stand-in generator use.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Block AIR = new Block("air", Set.of());
    public static final Block STONE = new Block("stone", Set.of(BlockTags.BASE_STONE_OVERWORLD));
    public static final Block WATER = new Block("water", Set.of());
    public static final Block LAVA = new Block("lava", Set.of());
    public static final Block NETHERRACK = new Block("netherrack", Set.of());
    public static final Block END_STONE = new Block("end_stone", Set.of());

    private Blocks() {
    }
}
