// Stand-in for Minecraft's MappedRegistry, written for this project's build; not Mojang's code.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements HolderGetter<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> holders = new LinkedHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        var holder = new Holder.Reference<>(key, value);
        // A repeated key replaces the old holder; Minecraft's MappedRegistry throws on duplicates
        // instead.
        holders.put(key, holder);
        return holder;
    }

    public void bindTag(TagKey<T> tag, List<ResourceKey<T>> keys) {
        tags.put(tag, new HolderSet.Named<>(keys.stream().map(holders::get).toList()));
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return Optional.ofNullable(holders.get(key));
    }

    @Override
    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }
}
