/*
 * Builds the collage templates for one part count. Grids are made from compact text specs as cells
 * in the unit square, and curves are fixed instances for each count. Each list entry gets its
 * position as its index. The loadAll methods join the lists for several counts, and since indexes
 * restart at 0 for every count, an entry is only identified by its index together with its part
 * count.
 */
package com.velsavex.corephoto.support;

import android.graphics.RectF;

import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.collage.curve.*;
import com.velsavex.corephoto.surface.operation.collage.grid.Grid;

import java.util.ArrayList;
import java.util.List;

/**
 * Collage templates. Each template's index is its position in the list for its own part count,
 * since the template screen sends it and the collage editors look it up again in that list.
 */
public class TemplateGenerator {

    /**
     * Grid specs: 'r' stacks rows and 'c' puts columns side by side; each digit is the number of
     * cells in that row or column, so the digits add up to the part count.
     */
    private static final String[] GRIDS = {
            "r1",
            "r2", "c2",
            "r3", "c3", "r12", "c12", "r21", "c21",
            "r22", "r4", "c4", "r13", "c13", "r31", "c31",
            "r23", "c23", "r32", "c32", "r131", "c131",
            "r33", "c33", "r123", "c123", "r321", "c321",
            "r34", "c34", "r43", "c43", "r232", "c232",
            "r44", "c44", "r242", "c242", "r323", "c323",
            "r333", "r234", "c234", "r432", "c432",
            "r433", "c433", "r334", "c334", "r2332", "c2332"
    };

    /**
     * The largest digit sums in GRIDS are 10 ("r433", "c433", "r334", "c334", "r2332", "c2332"),
     * so scanning counts 1 to 10 reaches every spec.
     */
    private static final int MAX_GRID_PARTS = 10;

    /**
     * loadCurves has instances only for counts 1 to 5.
     */
    private static final int MAX_CURVE_PARTS = 5;

    public static List<IOperation> loadGrids(int partCount) {
        List<IOperation> grids = new ArrayList<IOperation>();
        for (String spec : GRIDS) {
            // The digits follow the leading letter, e.g. "r123" gives lines = 3 and parts = 1 + 2
            // + 3 = 6.
            int lines = spec.length() - 1, parts = 0;
            for (int i = 1; i <= lines; i++) {
                parts += spec.charAt(i) - '0';
            }
            // Specs for other counts are skipped before an index is given, so indexes count only
            // the matching specs.
            if (parts != partCount) {
                continue;
            }
            RectF[] cells = new RectF[parts];
            int k = 0;
            for (int i = 0; i < lines; i++) {
                int n = spec.charAt(i + 1) - '0';
                // Strip i spans [i/lines, (i+1)/lines]; each of its n cells spans [j/n, (j+1)/n]
                // along the other axis.
                float a = (float) i / lines, b = (float) (i + 1) / lines;
                for (int j = 0; j < n; j++) {
                    float s = (float) j / n, e = (float) (j + 1) / n;
                    // RectF takes left, top, right, bottom, e.g. "r12" gives (0,0,1,0.5), then
                    // (0,0.5,0.5,1) and (0.5,0.5,1,1); any first letter other than 'r' lays out
                    // columns.
                    cells[k++] = spec.charAt(0) == 'r' ? new RectF(s, a, e, b) : new RectF(a, s, b, e);
                }
            }
            Grid grid = new Grid(cells);
            // Read before add, so this is the 0-based position in the list for this part count.
            grid.setIndex(grids.size());
            grids.add(grid);
        }
        return grids;
    }

    /**
     * New instances on every call, in class-name order; the first digit of a class name is its
     * part count. Paths are built at thumb size so getPartCount works at once.
     */
    public static List<IOperation> loadCurves(int partCount) {
        // The order in each array is the index order that is looked up again.
        ICurve[] curves;
        switch (partCount) {
            case 1:
                curves = new ICurve[]{
                        new C111(), new C112(), new C113(), new C114(),
                        new C121(), new C122(), new C123(), new C124()
                };
                break;
            case 2:
                curves = new ICurve[]{
                        new C211(), new C212(), new C213(), new C214(),
                        new C221(), new C222(), new C223(), new C224(),
                        new C231(), new C232(), new C233(), new C234(),
                        new C241(), new C242(), new C243(), new C244(),
                        new C251(), new C252(), new C253(), new C254(),
                        new D211(), new D212(), new D213(), new D214(),
                        new D221(), new D222(), new D223(), new D224()
                };
                break;
            case 3:
                curves = new ICurve[]{
                        new C311(), new C312(), new C313(), new C314(),
                        new C321(), new C322(), new C323(), new C324(),
                        new C331(), new C332(), new C333(), new C334(),
                        new C341(), new C342(), new C343(), new C344(),
                        new C351(), new C352(), new C353(), new C354(),
                        new D311(), new D312(), new D313(), new D314(),
                        new D321(), new D322(), new D323(), new D324()
                };
                break;
            case 4:
                curves = new ICurve[]{
                        new C411(), new C412(), new C413(), new C414(),
                        new C421(), new C422(), new C423(), new C424(),
                        new C431(), new C432(), new C433(), new C434(),
                        new C441(), new C442(), new C443(), new C444(),
                        new C451(), new C452(), new C453(), new C454(),
                        new C461(), new C462(), new C463(), new C464(),
                        new D411(), new D412(), new D413(), new D414(),
                        new D421(), new D422(), new D423(), new D424()
                };
                break;
            case 5:
                curves = new ICurve[]{
                        new C511(), new C512(), new C513(), new C514(),
                        new C521(), new C522(), new C523(), new C524()
                };
                break;
            default:
                // Counts outside 1 to 5 give an empty list.
                curves = new ICurve[0];
        }
        List<IOperation> result = new ArrayList<IOperation>();
        for (ICurve curve : curves) {
            curve.initPaths(120, 120);
            // Same position-as-index rule as the grids.
            curve.setIndex(result.size());
            result.add(curve);
        }
        return result;
    }

    public static List<IOperation> loadAllGrids() {
        List<IOperation> grids = new ArrayList<IOperation>();
        for (int n = 1; n <= MAX_GRID_PARTS; n++) {
            // Concatenated in count order, so each count's indexes restart at 0 inside the
            // combined list.
            grids.addAll(loadGrids(n));
        }
        return grids;
    }

    /**
     * maxPartCount is the largest part count offered.
     */
    public static List<IOperation> loadAllCurves(int maxPartCount) {
        List<IOperation> curves = new ArrayList<IOperation>();
        // Capped at MAX_CURVE_PARTS; a maxPartCount below 1 gives an empty list.
        for (int n = 1; n <= Math.min(maxPartCount, MAX_CURVE_PARTS); n++) {
            curves.addAll(loadCurves(n));
        }
        return curves;
    }
}
