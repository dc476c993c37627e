/*
 * Holds a method's modifier bits, return type, name and parameter types, built either from
 * signature text through ParseHeader or from a reflected Method. A match requires the same
 * parameter types by position, the same name, exactly the same modifier bits and the same return
 * type.
 */
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class MethodProp
{
    // Properties:
    private String name;
    private int modifier;
    private Class[] argTypes;
    private Class retType;

    public static void main(String[] args)
    {
	MethodProp m = new MethodProp(args[0]);
	System.out.println(m.toString());
    }

    public static MethodProp[] makeMethodProps(String[] strings)
    {
	MethodProp[] props = new MethodProp[strings.length];
	for (int i = 0; i < strings.length; i++)
	    props[i] = new MethodProp(strings[i]);
	return props;
    }

    public MethodProp(int modifier, Class retType, String name, Class[] argTypes)
    {
	this.name = name;
	this.modifier = modifier;
	this.argTypes = argTypes;
	this.retType = retType;
    }

    public MethodProp(String s)
    {
	// For "public Rational    add(Rational)" this gives modifiers {public}, return type Rational,
	// name add and the parameter types {Rational}; both type names resolve through
	// ParseHeader.loader.
	this(	ParseHeader.namesToModifier(ParseHeader.getMethodModifierNames(s)),
		ParseHeader.classForName(ParseHeader.getReturnTypeName(s)),
		ParseHeader.getMethodName(s),
		ParseHeader.classesForNames(ParseHeader.getArgTypeNames(s)));
    }

    public MethodProp(Method m)
    {
	this(m.getModifiers(), m.getReturnType(), m.getName(), m.getParameterTypes());
    }

    public boolean equals(MethodProp p)
    {
	if (argTypes.length != p.argTypes.length)
	    return false;
	for (int i = 0; i < argTypes.length; i++)
	    if (!argTypes[i].equals(p.argTypes[i]))
		return false;
	// Modifier bits must be equal, so a method declared public static does not match an expected
	// signature of plain public.
	return	(name.equals(p.name)) && (modifier == p.modifier) && 
		(retType.equals(p.retType));
    }

    public boolean equals(Method m)
    {
	return this.equals(new MethodProp(m));
    }

    /**
     * This sends the argument to the typed overload that matches it; for anything that is neither
     * a MethodProp nor a Method it returns false.
     */
    public boolean equals(Object thing)
    {
	if (thing instanceof MethodProp)
	    return this.equals((MethodProp)thing);
	else if (thing instanceof Method)
	    return this.equals((Method)thing);
	else
	    return false;
    }

    public String toString()
    {
	String ret = "";
	ret += Modifier.toString(modifier) + " ";
	// cleanUpTypename turns Class.toString output such as "class java.lang.String" into "String".
	ret += ParseHeader.cleanUpTypename(retType.toString()) + " ";
	ret += name + "(";
	for (int i = 0; i < argTypes.length; i++)
	{
	    ret += ParseHeader.cleanUpTypename(argTypes[i].toString());
	    if (i < argTypes.length-1)
		ret += ", ";
	}
	ret += ")";
	return ret.trim();
    }
}
