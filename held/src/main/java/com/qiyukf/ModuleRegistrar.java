/*
 * Hooks one module into both a Markdown parser and a renderer: parsing gets a TaskListPlugin, and
 * rendering gets a factory that builds a CheckboxNodeVisitor for each codec context it is given.
 */
package com.qiyukf;

public class ModuleRegistrar implements MarkdownParser.PluginProvider, MarkupRenderer.RendererExtension {

    private ModuleRegistrar() {
    }

    /**
     * Returns a new instance on every call; the private constructor makes this the only way to get
     * one.
     */
    public static Module create() {
        return new ModuleRegistrar();
    }

    @Override
    public void registerHandlers(MarkdownParser.PluginRegistry registry) {
        registry.register(new TaskListPlugin());
    }

    @Override
    public void registerHandlers(MarkupRenderer.Builder builder) {
        builder.withExtension(new ModuleFactory() {
            @Override
            public ModuleRegistry createModule(MessageCodec context) {
                return new CheckboxNodeVisitor(context);
            }
        });
    }
}
