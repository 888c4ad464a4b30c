/*
 * Renders a node tree into a string through an XmlWriter. The Builder gathers a newline, an
 * HTML-escape flag, a registry, attribute callback factories and module factories. The renderer
 * copies the Builder's lists, so later changes to the Builder do not reach a renderer that is
 * already built. Each render call makes a fresh RenderContext, which creates one attribute
 * callback per factory and registers one module per factory with its EventRouter, then dispatches
 * the root node to it.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TextRenderer {

    private final String newLine;
    private final boolean escapeHtml;
    private final RendererRegistry registry;
    private final List<CallbackFactory> blocks;
    private final List<ModuleFactory> extensions;

    private TextRenderer(Builder builder) {
        this.newLine = builder.newLine;
        boolean softBreak = builder.softBreak;
        boolean hardBreak = builder.hardBreak;
        this.escapeHtml = builder.escapeHtml;
        this.registry = builder.registry;
        this.blocks = new ArrayList<>(builder.blocks);

        this.extensions = new ArrayList<>(builder.extensions.size() + 1);
        this.extensions.addAll(builder.extensions);

        // The DefaultModule factory is appended last, so the reverse loop in RenderContext
        // registers it first, before every user extension.
        extensions.add(new ModuleFactory() {
            @Override
            public ModuleRegistry create(MessageCodec context) {
                return new DefaultModule(context);
            }
        });
    }

    public static Builder builder() {
        return new Builder();
    }

    public String render(Node2 node) {
        // A null root fails fast with NullPointerException before any output is built.
        if (node == null) {
            throw new NullPointerException("node must not be null");
        }
        StringBuilder out = new StringBuilder();
        RenderContext renderer = new RenderContext(new XmlWriter(out));
        renderer.dispatch(node);
        return out.toString();
    }

    public static class Builder {
        private String newLine;
        private boolean softBreak;
        private boolean hardBreak;
        private boolean escapeHtml;
        private RendererRegistry registry;
        private List<CallbackFactory> blocks;
        private List<ModuleFactory> extensions;

        /**
         * Defaults are a "\n" newline, no escaping, an empty registry and empty lists.
         */
        public Builder() {
            newLine = "\n";
            softBreak = false;
            hardBreak = false;
            escapeHtml = false;
            registry = new RendererRegistry();
            blocks = new ArrayList<>();
            extensions = new ArrayList<>();
        }

        public TextRenderer build() {
            return new TextRenderer(this);
        }

        public Builder withNewLine(String newLine) {
            this.newLine = newLine;
            return this;
        }

        public Builder withEscapeHtml(boolean escapeHtml) {
            this.escapeHtml = escapeHtml;
            return this;
        }

        public Builder withExtension(ModuleFactory extension) {
            this.extensions.add(extension);
            return this;
        }

        /**
         * Only RendererExtension items act, by calling configure on this Builder so they can add
         * factories or set options; other Extension types are ignored. A null iterable throws
         * NullPointerException.
         */
        public Builder withExtensions(Iterable<? extends Extension> extensions) {
            if (extensions == null) {
                throw new NullPointerException("extensions must not be null");
            }
            for (Extension extension : extensions) {
                if (extension instanceof RendererExtension) {
                    ((RendererExtension) extension).configure(this);
                }
            }
            return this;
        }
    }

    public class RenderContext implements MessageCodec, RenderScope {
        private final XmlWriter writer;
        private final List<EventCallback2> visitors;
        private final EventRouter nodeWriter = new EventRouter();

        private RenderContext(XmlWriter out) {
            this.writer = out;
            // The blocks and extensions read here are the enclosing renderer's copied lists.
            this.visitors = new ArrayList<>(blocks.size());
            for (CallbackFactory block : blocks) {
                this.visitors.add(block.create(this));
            }
            // apply extensions in reverse order
            for (int i = extensions.size() - 1; i >= 0; i--) {
                nodeWriter.register(extensions.get(i).create(this));
            }
        }

        @Override
        public Map<String, String> buildParams(Node2 node, String codecTag, Map<String, String> codecAttribute) {
            // The attributes are copied into an insertion-ordered map, so visitors can change them
            // without touching the caller's map. Each visitor sees the changes made by the
            // visitors before it: with visitors A then B, if A adds "class", B sees it.
            final Map<String, String> attrs = new LinkedHashMap<>(codecAttribute);

            for (EventCallback2 visitor : visitors) {
                visitor.onEvent(node, codecTag, attrs);
            }
            return attrs;
        }

        @Override
        public XmlWriter getSession() {
            return writer;
        }

        @Override
        public void dispatch(Node2 node) {
            nodeWriter.dispatch(node);
        }
    }

    public interface RendererExtension extends Extension {
        void configure(Builder builder);
    }
}
