package unnamed;

/**
 * As an Error it needs no throws clause and is not caught by catch (Exception).
 */
public final class ClientStateException extends Error { }
