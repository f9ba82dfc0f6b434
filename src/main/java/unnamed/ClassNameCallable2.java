package unnamed;

import java.util.concurrent.Callable;

public final class ClassNameCallable2 implements Callable{

private DisplayWindow host;

public ClassNameCallable2(DisplayWindow in){
{
host = in;
}
}

@Override
public final Object call(){
{
ClassNameCallable2 this0;
this0 = this;
// Yields null when the profile's class is local or anonymous, since such classes have no canonical
// name.
return host.profile.getClass().getCanonicalName();
}
}

}
