package unnamed;

public interface ParamFunction7 extends BaseFunction {
    Object apply(SizeProvider p1, Object p2, Object p3, Object p4, Boolean p5, Composer p6, Integer p7);
}
