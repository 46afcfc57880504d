package unnamed;

public interface Clock3 {
	long getTimeMillis();

}
