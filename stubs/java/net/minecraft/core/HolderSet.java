// Stand-in for Minecraft's HolderSet, written for this project's build; not Mojang's code.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

public interface HolderSet<T> {
    Stream<Holder<T>> stream();

    final class Named<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        public Named(List<? extends Holder<T>> contents) {
            this.contents = List.copyOf(contents);
        }

        @Override
        public Stream<Holder<T>> stream() {
            return contents.stream();
        }
    }
}
