/*
 * Checks the shader text of the 17 mirror operations against every effect and one frame. With the
 * half effect off, a mirror must contain no effect( call; with it on, it must call effect(texel),
 * and each effect header must declare vec3 effect(vec3. The bodies are joined in both orders with
 * the frame body, and the joined text must declare no local name twice. The half flag is restored
 * to true after each effect.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.operation.IOperation;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MirrorShaderTest {
    /**
     * Captures the name in float or vec2/3/4 declarations that have an initialiser; declarations
     * without "=" are not matched.
     */
    private static final Pattern DECLARATION = Pattern.compile("\\b(?:float|vec[234])\\s+(\\w+)\\s*=");

    private static final AbstractMirror[] MIRRORS = {
            new LRMirror(), new RLMirror(), new UDMirror(), new DUMirror(), new R41(), new R42(), new R43(),
            new R44(), new LuRd(), new UlDr(), new RepeatLR2(), new RepeatUD2(), new Repeat4(), new Repeat9(),
            new Repeat16(), new Repeat61(), new Repeat62()
    };

    /** Header and body as OpenGLOverlay joins them, in the orders the mirror editor uses. */
    @Test
    public void halfEffectCallsTheEffectThatEveryEffectDeclares() {
        // Loads two frames and uses the second as the body appended after every mirror/effect
        // pair.
        IOperation frame = HelperUtils.loadFrames(2).get(1);
        for (AbstractMirror mirror : MIRRORS) {
            mirror.setHalfEffect(false);
            assertFalse(mirror.getShaderContent().contains("effect("));
            mirror.setHalfEffect(true);
            assertTrue(mirror.getClass().getSimpleName(), mirror.getShaderContent().contains("effect(texel)"));
            for (IOperation effect : HelperUtils.loadEffects()) {
                assertTrue(effect.getShaderHeader().contains("vec3 effect(vec3 "));
                // With half on, the effect body comes first; with it off, the mirror comes first.
                // The flag is set back to true so the next effect starts in the same state.
                assertUniqueDeclarations(effect.getShaderContent() + mirror.getShaderContent() + frame.getShaderContent());
                mirror.setHalfEffect(false);
                assertUniqueDeclarations(mirror.getShaderContent() + effect.getShaderContent() + frame.getShaderContent());
                mirror.setHalfEffect(true);
            }
        }
    }

    private static void assertUniqueDeclarations(String body) {
        Set<String> names = new HashSet<String>();
        Matcher m = DECLARATION.matcher(body);
        while (m.find()) {
            // Set.add returns false on a repeated name; the message gives that name and the whole
            // joined body.
            assertTrue(m.group(1) + " in\n" + body, names.add(m.group(1)));
        }
    }
}
