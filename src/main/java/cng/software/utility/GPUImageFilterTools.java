/*
 * Turns an integer filter index into a configured GPUImage filter, and maps slider percentages
 * onto that filter's parameters. getFilter treats its int as an ordinal of FilterType, whose order
 * matches filter_name position by position. The switch in createFilterForType then builds the
 * filter, decoding a table bitmap from drawables for the lookup and map styles. The preview and
 * label arrays follow the same enum order, split into three groups. FilterAdjuster takes a built
 * filter and picks a per-type Adjuster by instanceof, while BasicFilterAdjuster handles the
 * five-value basic filter; both turn 0 to 100 values into parameters by linear interpolation.
 */
package cng.software.utility;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import cng.software.cooleffects.R;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import cng.software.gpuimage.GPUImageBasicFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import cng.software.gpuimage.GPUImageCartoonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import cng.software.gpuimage.GPUImageColorOilPaintFilter;
import cng.software.gpuimage.GPUImageColorPencilFilter;
import cng.software.gpuimage.GPUImageColorThermalFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import cng.software.gpuimage.GPUImageExplosionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import cng.software.gpuimage.GPUImageFrostedGlassFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import cng.software.gpuimage.GPUImageGoldPaintFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import cng.software.gpuimage.GPUImageInkwellFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import cng.software.gpuimage.GPUImageLomoFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import cng.software.gpuimage.GPUImageLookupMapFilter;
import cng.software.gpuimage.GPUImageNullFilter;
import cng.software.gpuimage.GPUImagePartGreenFilter;
import cng.software.gpuimage.GPUImagePartRedFilter;
import cng.software.gpuimage.GPUImagePartYellowFilter;
import cng.software.gpuimage.GPUImagePencilFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import cng.software.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import cng.software.gpuimage.GPUImageSuibokuFilter;
import cng.software.gpuimage.GPUImageSuisaiFilter;
import cng.software.gpuimage.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import java.util.LinkedList;
import java.util.List;

/**
 * GPUImageFilterTools：提供内置的滤镜类型及生成，
 * 还有对滤镜联动设置设定组件参数的类
 */
public class GPUImageFilterTools {

    /**
     * Display names indexed by FilterType ordinal: getFilter pairs entry i with
     * FilterType.values()[i], so this array and the enum both hold 45 entries. Inserting a name
     * here needs the matching constant at the same position in the enum.
     */
    public static final String[] filter_name = new String[]{
            "原图","基本调节","灰色","深褐色","反转片",
            "AMATORKA","Miss ETIKATE","优雅风格(冷色调)","优雅风格(暖色调)","1970s",
            "Nashville","LOMO风格","XPro II","Walden","Kelvin",
            "Inkwell","Valencia","Early bird","Hefe","Hudson",
            "Rise","Sierra","轮廓","素描铅笔","彩色铅笔",
            "水墨画风","水彩画风","油画","日漫","美漫",
            "港漫","金浮雕","海报","插画","像素化",
            "热视图","烈焰红","闪亮黄","晶莹绿","吸胀效果",
            "磨砂玻璃","漩涡","膨胀","猫眼","小孔成像"
    };

    /**
     * 滤镜对应的预览图片
     */
    public static final int[] filter_color = new int[]{
            R.drawable.gray,
            R.drawable.sepia,
            R.drawable.invert,
            R.drawable.amatorka,
            R.drawable.etikate,
            R.drawable.elegance1,
            R.drawable.elegance2,
            R.drawable.p1970s,
            R.drawable.nashville,
            R.drawable.lomo,
            R.drawable.xpro2,
            R.drawable.walden,
            R.drawable.kelvin,
            R.drawable.inkwell,
            R.drawable.valencia,
            R.drawable.earlybird,
            R.drawable.hefe,
            R.drawable.hudson,
            R.drawable.rise,
            R.drawable.sierra
    };

    /**
     * Preview drawables for the art group, in FilterType order from SKETCH through PARTGREEN, so
     * entry i matches ordinal i + 22. Likewise, filter_color entry i matches ordinal i + 2
     * (GRAYSCALE through SIERRA). Here the oilpaint entry sits at KUWAHARA's position and the
     * three cartoon entries at TOON1, TOON2 and TOON3.
     */
    public static final int[] filter_art = new int[]{
            R.drawable.sketch,
            R.drawable.gpencil,
            R.drawable.cpencil,
            R.drawable.ink,
            R.drawable.suisai,
            R.drawable.oilpaint,
            R.drawable.cartoon1,
            R.drawable.cartoon2,
            R.drawable.cartoon3,
            R.drawable.golden,
            R.drawable.poster,
            R.drawable.vignette,
            R.drawable.pixel,
            R.drawable.thermal,
            R.drawable.red,
            R.drawable.yellow,
            R.drawable.green
    };

    /**
     * Previews for the geometric group, EXPLOSION through REFRACTION, so entry i matches ordinal i
     * + 39.
     */
    public static final int[] filter_geo = new int[]{
            R.drawable.explosion,
            R.drawable.frosted,
            R.drawable.swirl,
            R.drawable.bulge,
            R.drawable.glasssphere,
            R.drawable.refraction
    };

    /**
     * Labels parallel to filter_color, 20 entries in the same order; the \n splits a long label
     * over two lines.
     */
    public static final String[] filter_color_name = new String[]{
            "Gray","Sepia","Inverse","AMATORKA","Miss\nETIKATE",
            "Elegance\n(cold)","Elegance\n(warm)","1970s","Nashville","LOMO",
            "XPro II","Walden","Kelvin","Inkwell","Valencia",
            "Early bird","Hefe","Hudson","Rise","Sierra"
    };

    /**
     * Labels parallel to filter_art, 17 entries; "Oil paint" sits at the KUWAHARA position,
     * matching the oilpaint preview.
     */
    public static final String[] filter_art_name = new String[]{
            "Sketch","Pencil","Color pencil","Suiboku","Suisai","Oil paint","Cartoon\n(JP Style)",
            "Cartoon\n(US Style)","Cartoon\n(HK Style)","Golden","Posterize","Vignette","Pixelation",
            "Thermal","Red part","Yellow Part","Green Part"
    };

    /**
     * Labels parallel to filter_geo; "Cat-eye" is the label at GLASSSPHERE's position.
     */
    public static final String[] filter_geo_name = new String[]{
            "Explosion","Frosted glass","Swirl","Bulge","Cat-eye","Refraction"
    };

    /**
     * 返回一个Filter对象
     */
    public static GPUImageFilter getFilter(Context context,int type) {
        // Pairs each name with the enum constant at the same index. The loop bound is
        // filter_name's length, so a name array longer than the enum throws
        // ArrayIndexOutOfBoundsException here, before any filter is built.
        FilterList filters = new FilterList();
        for (int i = 0; i < filter_name.length; i++) {
            filters.addFilter(filter_name[i], FilterType.values()[i]);
        }
        // type is an ordinal: 0 gives ORIGINAL, 5 gives AMATORKA and 44 gives REFRACTION, while a
        // value below 0 or above 44 throws ArrayIndexOutOfBoundsException. A fresh filter is built
        // on every call.
        return createFilterForType(context, FilterType.values()[type]);
    }

    /**
     * 构建Filter对象的方法
     */
    private static GPUImageFilter createFilterForType(final Context context, final FilterType type) {
        // Every FilterType constant has a case, so default is reached only when a constant is
        // added to the enum without a matching case here. Case order follows no scheme; the enum
        // alone decides the numbering.
        switch (type) {
            case ORIGINAL:
                return new GPUImageNullFilter();
            case BASIC:
                return new GPUImageBasicFilter();
            case SEPIA:
                return new GPUImageSepiaFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case REVERSE:
                return new GPUImageColorInvertFilter();
            case SKETCH:
                return new GPUImageSketchFilter();
            case PENCIL:
                return new GPUImagePencilFilter();
            case COLORPENCIL:
                return new GPUImageColorPencilFilter();
            // TOON2 maps to the library's GPUImageToonFilter and TOON1 to its smooth variant, the
            // reverse of their order in the enum.
            case TOON2:
                return new GPUImageToonFilter();
            case TOON1:
                return new GPUImageSmoothToonFilter();
            case TOON3:
                return new GPUImageCartoonFilter();
            // The four lookup cases give GPUImageLookupFilter a colour table bitmap decoded from
            // drawables on every call. context must be non-null for these, whereas cases that load
            // no resource never touch it.
            case AMATORKA:
                GPUImageLookupFilter amatorka = new GPUImageLookupFilter();
                amatorka.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return amatorka;
            case ETIKATE:
                GPUImageLookupFilter etikate = new GPUImageLookupFilter();
                etikate.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_miss_etikate));
                return etikate;
            case ELEGANCE_1:
                GPUImageLookupFilter ele1 = new GPUImageLookupFilter();
                ele1.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_soft_elegance_1));
                return ele1;
            case ELEGANCE_2:
                GPUImageLookupFilter ele2 = new GPUImageLookupFilter();
                ele2.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_soft_elegance_2));
                return ele2;
            // The inkwell and map styles below follow the same pattern with their own filter
            // classes, each decoding one map drawable per call.
            case INKWELL:
                GPUImageInkwellFilter mapInkwell = new GPUImageInkwellFilter();
                mapInkwell.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mapinkwell));
                return mapInkwell;
            case MAP_1977:
                GPUImageLookupMapFilter map1977 = new GPUImageLookupMapFilter();
                map1977.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.map1977));
                return map1977;
            case MAP_NASHVILLE:
                GPUImageLookupMapFilter mapNashville = new GPUImageLookupMapFilter();
                mapNashville.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mapnashville));
                return mapNashville;
            case MAP_XPRO2:
                GPUImageLookupMapFilter mapXpo2 = new GPUImageLookupMapFilter();
                mapXpo2.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mapxpro2));
                return mapXpo2;
            case WALDEN:
                GPUImageLookupMapFilter mapWalden = new GPUImageLookupMapFilter();
                mapWalden.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mapwalden));
                return mapWalden;
            case KELVIN:
                GPUImageLookupMapFilter mapKelvin = new GPUImageLookupMapFilter();
                mapKelvin.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mapkelvin));
                return mapKelvin;
            case VALENCIA:
                GPUImageLookupMapFilter mapValencia = new GPUImageLookupMapFilter();
                mapValencia.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mapvalencia));
                return mapValencia;
            case EARLYBIRD:
                GPUImageLookupMapFilter mapEarlybird = new GPUImageLookupMapFilter();
                mapEarlybird.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mapearlybird));
                return mapEarlybird;
            case HEFE:
                GPUImageLookupMapFilter mapHefe = new GPUImageLookupMapFilter();
                mapHefe.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.maphefe));
                return mapHefe;
            case HUDSON:
                GPUImageLookupMapFilter mapHudson = new GPUImageLookupMapFilter();
                mapHudson.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.maphudson));
                return mapHudson;
            case RISE:
                GPUImageLookupMapFilter mapRise = new GPUImageLookupMapFilter();
                mapRise.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.maprise));
                return mapRise;
            case SIERRA:
                GPUImageLookupMapFilter mapSierra = new GPUImageLookupMapFilter();
                mapSierra.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mapsierra));
                return mapSierra;
            // LOMO receives the context itself rather than a decoded bitmap.
            case LOMO:
                return new GPUImageLomoFilter(context);
            case GOLDPAINT:
                return new GPUImageGoldPaintFilter();
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            case VIGNETTE:
                // Vignette centred at (0.5, 0.5) in normalized coordinates, with black colour,
                // fading from 0.3 to 0.75; VignetteAdjuster later moves only the start value.
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                return new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f,
                        0.0f}, 0.3f, 0.75f);
            case SUIBOKU:
                return new GPUImageSuibokuFilter();
            case SUISAI:
                return new GPUImageSuisaiFilter();
            case PIXELATION:
                return new GPUImagePixelationFilter();
            case THERMAL:
                return new GPUImageColorThermalFilter();
            case KUWAHARA:
                return new GPUImageKuwaharaFilter();
            case PARTRED:
                return new GPUImagePartRedFilter();
            case PARTYELLOW:
                return new GPUImagePartYellowFilter();
            case PARTGREEN:
                return new GPUImagePartGreenFilter();
            case EXPLOSION:
                return new GPUImageExplosionFilter();
            case FROSTEDGLASS:
                return new GPUImageFrostedGlassFilter();
            case SWIRL:
                return new GPUImageSwirlFilter();
            case BULGE:
                return new GPUImageBulgeDistortionFilter();
            case GLASSSPHERE:
                return new GPUImageGlassSphereFilter();
            case REFRACTION:
                return new GPUImageSphereRefractionFilter();
            default:
                throw new IllegalStateException("No filter of that type!");
        }

    }

    /**
     * Drives GPUImageBasicFilter's five parameters from five separate percentages, since
     * FilterAdjuster.adjust carries only a single value.
     */
    public static class BasicFilterAdjuster {
        /**
         * Filter given by the caller; every adjust call writes straight into it.
         */
        private final GPUImageBasicFilter filter;

        public BasicFilterAdjuster(final GPUImageBasicFilter filter) {
            this.filter = filter;
        }

        /**
         * Each argument runs 0 to 100 and maps to its own span: BStart, BEnd and CStart to 0..2,
         * BMid to -1..1, and CEnd to -4..4. With all five at 50 the filter receives 1.0, 0.0, 1.0,
         * 1.0 and 0.0, the midpoints of each span.
         */
        public void adjust(int BStart, int BMid, int BEnd, int CStart, int CEnd) {
            filter.setThreshold(range(BStart, 0.0f, 2.0f), range(BMid, -1.0f, 1.0f), range(BEnd, 0.0f, 2.0f), range(CStart, 0.0f, 2.0f), range(CEnd, -4.0f, 4.0f));
        }

        /**
         * Linear interpolation with no clamping: 0 gives start and 100 gives end, while 150 on
         * 0..2 gives 3.0.
         */
        protected float range(final int percentage, final float start, final float end) {
            return (end - start) * percentage / 100.0f + start;
        }

        /**
         * Integer variant whose division truncates, so on 1..5 the value 30 gives 4*30/100 + 1 =
         * 2, and only 100 reaches 5.
         */
        protected int range(final int percentage, final int start, final int end) {
            return (end - start) * percentage / 100 + start;
        }
    }

    /**
     * Name and type pairs kept in two parallel lists; addFilter appends to both in one step so
     * index i in names stays aligned with index i in filters.
     */
    private static class FilterList {

        public List<String> names = new LinkedList<String>();
        public List<FilterType> filters = new LinkedList<FilterType>();

        public void addFilter(final String name, final FilterType filter) {
            names.add(name);
            filters.add(filter);
        }

    }

    /**
     * GPUImageFilterTools专用的滤镜类型枚举，
     * 如果有外部新增的滤镜类型，这里和滤镜构建方法也要添加
     */
    public static enum FilterType {
        /**
         * Ordinal order is the contract here. getFilter indexes both filter_name and this enum by
         * the same int, and the preview and label arrays follow this order in three groups.
         * Reordering or inserting a constant therefore shifts every index after it.
         */
        ORIGINAL,
        BASIC,
        GRAYSCALE,
        SEPIA,
        REVERSE,
        AMATORKA,
        ETIKATE,
        ELEGANCE_1,
        ELEGANCE_2,
        MAP_1977,
        MAP_NASHVILLE,
        LOMO,
        MAP_XPRO2,
        WALDEN,
        KELVIN,
        INKWELL,
        VALENCIA,
        EARLYBIRD,
        HEFE,
        HUDSON,
        RISE,
        SIERRA,
        SKETCH,
        PENCIL,
        COLORPENCIL,
        SUIBOKU,
        SUISAI,
        KUWAHARA,
        TOON1,
        TOON2,
        TOON3,
        GOLDPAINT,
        POSTERIZE,
        VIGNETTE,
        PIXELATION,
        THERMAL,
        PARTRED,
        PARTYELLOW,
        PARTGREEN,
        EXPLOSION,
        FROSTEDGLASS,
        SWIRL,
        BULGE,
        GLASSSPHERE,
        REFRACTION
    }

    /**
     * GPUImageFilterTools专用的滤镜联动设置组件参数的类
     */
    public static class FilterAdjuster {

        /**
         * Null when the constructor found no matching filter class; hasAdjuster and adjust both
         * test for that.
         */
        private final Adjuster<? extends GPUImageFilter> adjuster;

        public FilterAdjuster(final GPUImageFilter filter) {
            // Branches run top to bottom and the first matching instanceof wins, so a filter that
            // subclasses more than one listed type gets the earliest adjuster. For example, the
            // library's GPUImageToonFilter, a GPUImage3x3TextureSamplingFilter subclass, gets the
            // line-size adjuster.
            if (filter instanceof GPUImageSepiaFilter) {
                adjuster = new SepiaAdjuster().filter(filter);
            } else if (filter instanceof GPUImageSuibokuFilter) {
                adjuster = new SuibokuAdjuster().filter(filter);
            } else if (filter instanceof GPUImageSuisaiFilter) {
                adjuster = new SuisaiAdjuster().filter(filter);
            } else if (filter instanceof GPUImage3x3TextureSamplingFilter) {
                adjuster = new GPU3x3TextureAdjuster().filter(filter);
            } else if (filter instanceof GPUImageEmbossFilter) {
                adjuster = new EmbossAdjuster().filter(filter);
            } else if (filter instanceof GPUImageGoldPaintFilter) {
                adjuster = new GoldPaintAdjuster().filter(filter);
            } else if (filter instanceof GPUImageColorOilPaintFilter) {
                adjuster = new ColorOilPaintAdjuster().filter(filter);
            } else if (filter instanceof GPUImagePosterizeFilter) {
                adjuster = new PosterizeAdjuster().filter(filter);
            } else if (filter instanceof GPUImagePixelationFilter) {
                adjuster = new PixelationAdjuster().filter(filter);
            } else if (filter instanceof GPUImageVignetteFilter) {
                adjuster = new VignetteAdjuster().filter(filter);
            } else if (filter instanceof GPUImageColorThermalFilter) {
                adjuster = new ColorThermalAdjuster().filter(filter);
            } else if (filter instanceof GPUImageExplosionFilter) {
                adjuster = new ExplosionAdjuster().filter(filter);
            } else if (filter instanceof GPUImageSmoothToonFilter) {
                adjuster = new SmoothToonAdjuster().filter(filter);
            } else if (filter instanceof GPUImageFrostedGlassFilter) {
                adjuster = new FrostedGlassAdjuster().filter(filter);
            } else if (filter instanceof GPUImageSwirlFilter) {
                adjuster = new SwirlAdjuster().filter(filter);
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                adjuster = new BulgeDistortionAdjuster().filter(filter);
            } else if (filter instanceof GPUImageGlassSphereFilter) {
                adjuster = new GlassSphereAdjuster().filter(filter);
            } else if (filter instanceof GPUImageSphereRefractionFilter) {
                adjuster = new SphereRefractionAdjuster().filter(filter);
            } else if (filter instanceof GPUImageKuwaharaFilter) {
                adjuster = new KuwaharaAdjuster().filter(filter);
            } else if (filter instanceof GPUImagePartRedFilter) {
                adjuster = new PartRedAdjuster().filter(filter);
            } else if (filter instanceof GPUImagePartYellowFilter) {
                adjuster = new PartYellowAdjuster().filter(filter);
            } else if (filter instanceof GPUImagePartGreenFilter) {
                adjuster = new PartGreenAdjuster().filter(filter);
            } else {
                // Any filter whose class no branch names leaves the adjuster null.
                adjuster = null;
            }
        }

        /**
         * False when the wrapped filter matched no branch, in which case adjust has no effect.
         */
        public boolean hasAdjuster() {
            return adjuster != null;
        }

        /**
         * Expected range is 0 to 100, but values outside it are passed on unclamped and
         * extrapolate past each adjuster's span.
         */
        public void adjust(final int percentage) {
            if (adjuster != null) {
                adjuster.adjust(percentage);
            }
        }

        /**
         * Inner rather than static, so each instance holds a reference to its FilterAdjuster.
         * filter() stores the target and returns this, so creation and binding fit in one
         * expression.
         */
        private abstract class Adjuster<T extends GPUImageFilter> {

            /**
             * Set by filter(); null until then.
             */
            private T filter;

            @SuppressWarnings("unchecked")
            public Adjuster<T> filter(final GPUImageFilter filter) {
                // Unchecked cast: T is erased, so nothing is checked here, and a wrong filter type
                // would surface as ClassCastException only when a subclass calls a setter through
                // getFilter(). The constructor's instanceof chain pairs each adjuster with its own
                // filter type.
                this.filter = (T) filter;
                return this;
            }

            public T getFilter() {
                return filter;
            }

            /**
             * Subclasses map percentage onto one filter parameter; filter() must have been called
             * first, or getFilter() returns null.
             */
            public abstract void adjust(int percentage);

            /**
             * Same interpolation as BasicFilterAdjuster.range: 25 on 0..400 gives 100.0.
             */
            protected float range(final int percentage, final float start, final float end) {
                return (end - start) * percentage / 100.0f + start;
            }

            /**
             * Truncating integer form, used by the posterize and Kuwahara adjusters.
             */
            protected int range(final int percentage, final int start, final int end) {
                return (end - start) * percentage / 100 + start;
            }
        }

        /**
         * Line size from 0 to 5; 40 gives 2.0.
         */
        private class GPU3x3TextureAdjuster extends Adjuster<GPUImage3x3TextureSamplingFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setLineSize(range(percentage, 0.0f, 5.0f));
            }
        }

        /**
         * Intensity from 0 to 2, with 50 giving 1.0.
         */
        private class SepiaAdjuster extends Adjuster<GPUImageSepiaFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setIntensity(range(percentage, 0.0f, 2.0f));
            }

        }

        /**
         * Colour levels 1 to 5 through the integer range: 0 to 24 gives 1, 25 to 49 gives 2, 50 to
         * 74 gives 3, 75 to 99 gives 4, and only 100 gives 5.
         */
        private class PosterizeAdjuster extends Adjuster<GPUImagePosterizeFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setColorLevels(range(percentage, 1, 5));
            }

        }

        /**
         * Moves only the vignette start across 0 to 1; the end keeps the 0.75 set in
         * createFilterForType.
         */
        private class VignetteAdjuster extends Adjuster<GPUImageVignetteFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setVignetteStart(range(percentage, 0.0f, 1.0f));
            }
        }

        /**
         * Pixel size from 1 to 50, so 0 maps to 1 rather than to 0.
         */
        private class PixelationAdjuster extends Adjuster<GPUImagePixelationFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setPixel(range(percentage, 1.0f, 50.0f));
            }
        }
        /**
         * Intensity from 1 to 2, so even 0 yields 1.0.
         */
        private class EmbossAdjuster extends Adjuster<GPUImageEmbossFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setIntensity(range(percentage, 1.0f, 2.0f));
            }

        }

        /**
         * Intensity from 1 to 4; 50 gives 2.5.
         */
        private class ColorOilPaintAdjuster extends Adjuster<GPUImageColorOilPaintFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setIntensity(range(percentage, 1.0f, 4.0f));
            }
        }

        /**
         * Intensity from 1 to 3; 50 gives 2.0.
         */
        private class GoldPaintAdjuster extends Adjuster<GPUImageGoldPaintFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setIntensity(range(percentage, 1.0f, 3.0f));
            }
        }

        /**
         * Threshold from 0 to 0.5, where 20 gives 0.1; SuisaiAdjuster below uses the same span.
         */
        private class SuibokuAdjuster extends Adjuster<GPUImageSuibokuFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setThreshold(range(percentage, 0.0f, 0.5f));
            }

        }
        private class SuisaiAdjuster extends Adjuster<GPUImageSuisaiFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setThreshold(range(percentage, 0.0f, 0.5f));
            }

        }

        /**
         * Threshold from 0 to 1.
         */
        private class ColorThermalAdjuster extends Adjuster<GPUImageColorThermalFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setThreshold(range(percentage, 0.0f, 1.0f));
            }
        }

        /**
         * Radius from 1 to 10 through the integer range: 50 gives 9*50/100 + 1 = 5, and 0 still
         * gives 1.
         */
        private class KuwaharaAdjuster extends Adjuster<GPUImageKuwaharaFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setRadius(range(percentage, 1, 10));
            }
        }
        /**
         * Threshold from 5 to 25; 50 gives 15.0.
         */
        private class PartRedAdjuster extends Adjuster<GPUImagePartRedFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setThreshold(range(percentage, 5.0f, 25.0f));
            }
        }

        /**
         * Threshold from 0 to 30; 50 gives 15.0, equal to the red adjuster at its midpoint.
         */
        private class PartYellowAdjuster extends Adjuster<GPUImagePartYellowFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setThreshold(range(percentage, 0.0f, 30.0f));
            }
        }

        /**
         * Threshold from 0 to 60; 50 gives 30.0.
         */
        private class PartGreenAdjuster extends Adjuster<GPUImagePartGreenFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setThreshold(range(percentage, 0.0f, 60.0f));
            }
        }

        /**
         * Span crosses zero: 0 gives -0.2, 50 gives 0.1 and 100 gives 0.4, with the sign changing
         * near 33 (0.6*33/100 - 0.2 = -0.002).
         */
        private class ExplosionAdjuster extends Adjuster<GPUImageExplosionFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setThreshold(range(percentage, -0.2f, 0.4f));
            }
        }
        /**
         * Threshold from 0 to 1 on the library's smooth toon filter.
         */
        private class SmoothToonAdjuster extends Adjuster<GPUImageSmoothToonFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setThreshold(range(percentage, 0.0f, 1.0f));
            }
        }
        /**
         * Threshold from 0 to 6; 50 gives 3.0.
         */
        private class FrostedGlassAdjuster extends Adjuster<GPUImageFrostedGlassFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setThreshold(range(percentage, 0.0f, 6.0f));
            }
        }
        /**
         * Threshold from 0 to 400; 25 gives 100.0.
         */
        private class SwirlAdjuster extends Adjuster<GPUImageSwirlFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setThreshold(range(percentage, 0.0f, 400.0f));
            }
        }
        /**
         * Scale from 0 to 1 on the library's bulge distortion filter.
         */
        private class BulgeDistortionAdjuster extends Adjuster<GPUImageBulgeDistortionFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setScale(range(percentage, 0.0f, 1.0f));
            }
        }
        /**
         * Radius from 0 to 1, the same span SphereRefractionAdjuster uses.
         */
        private class GlassSphereAdjuster extends Adjuster<GPUImageGlassSphereFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setRadius(range(percentage, 0.0f, 1.0f));
            }
        }
        /**
         * Radius from 0 to 1, with 50 giving 0.5.
         */
        private class SphereRefractionAdjuster extends Adjuster<GPUImageSphereRefractionFilter> {
            @Override
            public void adjust(final int percentage) {
                getFilter().setRadius(range(percentage, 0.0f, 1.0f));
            }
        }
    }
}
