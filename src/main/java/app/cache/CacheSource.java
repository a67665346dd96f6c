package app.cache;

/**
 * Shape from TaskAction kind 7: the source kept beside that kind's map. TaskAction calls none of
 * its members.
 */
public interface CacheSource {
}
