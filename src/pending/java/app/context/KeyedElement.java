package app.context;

public interface KeyedElement extends ContextElement2 {
   /**
    * A shared key constant. EmptyContext2 returns it from getKey.
    */
   GlobalKey KEY = GlobalKey.INSTANCE;
}
