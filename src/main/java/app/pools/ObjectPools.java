package app.pools;
public class ObjectPools {
}
