// Stand-in for Minecraft's Block, written for this project's build; not Mojang's code. A block is a name,
// its tags and one default state.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, Set<TagKey<Block>> tags) {
        this.name = name;
        this.tags = Set.copyOf(tags);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean is(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return name;
    }
}
