package unnamed;

public interface BinaryInvoker extends BinaryFunction {
    
    Object invoke(Object d, Object m);
}
