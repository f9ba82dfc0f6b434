package unnamed;

/**
 * One of the two classes whose names NetConnection puts into the digest it sends a server when
 * encryption starts; the digest needs only the class's name.
 */
final class SecondDigestClass {
    private SecondDigestClass() {
    }
}
