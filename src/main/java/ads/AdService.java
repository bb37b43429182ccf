package ads;

/** The ad service a component is given (see ServiceBundle). */
public interface AdService {
}
