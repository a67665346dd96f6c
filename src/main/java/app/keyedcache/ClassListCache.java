package app.keyedcache;
public class ClassListCache {
}
