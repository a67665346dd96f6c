package carousel;

/** An item of CarouselDebugDecoration's debug list (the library keeps its keylines there, a type it does not publish); the decoration only iterates the items, so the type has no members. */
public final class DebugLine {
}
