// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.network.chat;

/** Plain text; § colour codes are kept as they are. */
public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) { return new Component(text); }

    public String getString() { return text; }

    @Override
    public boolean equals(Object o) { return o instanceof Component c && c.text.equals(text); }

    @Override
    public int hashCode() { return text.hashCode(); }
}
