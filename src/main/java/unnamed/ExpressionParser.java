/*
 * Turns a script string into a tree of Argument nodes. parse reads one token per non-whitespace
 * start character, and parseSequence splits the token deque into operands and the operator tokens
 * between them. parseNode builds each operand, recursing for parentheses, prefix operators and
 * call arguments. bindOperators and reduce then fold the flat lists, highest precedence level
 * first and left to right within a level, while createNode checks each operator's argument count
 * and types. The helpers share one Deque and remove whatever they read from it.
 */
package unnamed;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ExpressionParser {
    /**
     * Resolves identifiers that are not operator names; when null, any such identifier is
     * rejected.
     */
    private ExpressionResolver functions;

    /**
     * Splits a call's argument tokens at top-level commas and parses each part as a full
     * expression; the loop ends at the first empty segment, normally once the deque has run out.
     * For a , b + c this yields two arguments.
     */
    private Argument[] parseArguments(Deque<Token> tokens) throws ScriptException {
        List<Argument> arguments = new ArrayList<>();
        Argument argument;
        while ((argument = parseSequence(collectUntil(tokens, TokenType.COMMA, false))) != null) {
            arguments.add(argument);
        }
        return arguments.toArray(new Argument[arguments.size()]);
    }

    /**
     * The token type comes from a token's first character, and the PushbackReader is passed along
     * so TokenReader can read the rest of that token. A character with no token type aborts, and
     * the message includes the whole script.
     */
    public final Argument parse(final String script) throws ScriptException {
        try {
            PushbackReader reader = new PushbackReader(new StringReader(script));
            int c;
            List<Token> tokenList = new ArrayList<>();
                while ((c = reader.read()) >= 0) {
                    if (!Character.isWhitespace((char) c)) {
                        TokenType type = TokenType.forChar((char) c);
                        if (type == null) {
                            throw new ScriptException(ClientStrings.stringTable[234] + (char) c + ClientStrings.stringTable[235] + script);
                        }
                        tokenList.add(TokenReader.readToken((char) c, type, reader));
                    }
                }
            Token[] tokens = tokenList.toArray(new Token[tokenList.size()]);
            if (tokens == null) {
                return null;
            }
                // An empty or all-whitespace script gives an empty deque, for which parseSequence
                // returns null.
                return parseSequence(new ArrayDeque<>(Arrays.asList(tokens)));
        } catch (IOException e) {
            throw new ScriptException(e.getMessage(), e);
        }
    }

    /**
     * Folds n operands and n-1 binary operators into one node, treating each operator's precedence
     * as a level. Higher levels are reduced first and so bind tighter: with + at level 1 and * at
     * level 2, a + b * c becomes a + (b * c).
     */
    private Argument reduce(List<Argument> arguments, List<Operator> operators) throws ScriptException {
        if (arguments.size() != operators.size() + 1) {
            throw new ScriptException(StringTable2.messages[843] + arguments.size()
                    + StringTable2.messages[844] + operators.size());
        }
        if (arguments.size() == 1) {
            return arguments.get(0);
        }
        int minLevel = Integer.MAX_VALUE;
        int maxLevel = Integer.MIN_VALUE;
        for (Operator operator : operators) {
            minLevel = Math.min(operator.precedence, minLevel);
            maxLevel = Math.max(operator.precedence, maxLevel);
        }
        // Spans of more than ten levels are rejected, which caps the loop below at eleven passes.
        if (maxLevel < minLevel || maxLevel - minLevel > 10) {
            throw new ScriptException(StringTable2.messages[846] + minLevel + StringTable2.messages[847] + maxLevel);
        }
        for (int level = maxLevel; level >= minLevel; level--) {
            reduceLevel(arguments, operators, level);
        }
        // Each match in reduceLevel removes one operator and one operand, so exactly one operand
        // should be left.
        if (arguments.size() == 1 && operators.size() == 0) {
            return arguments.get(0);
        }
        throw new ScriptException(StringTable2.messages[845] + arguments.size() + StringTable2.messages[844]
                + operators.size());
    }

    private static void requireNonNull(Object object, String message) throws ScriptException {
        if (object == null) {
            throw new ScriptException(message);
        }
    }

    /**
     * Removes tokens from the front up to the first terminator at parenthesis depth zero and
     * returns them. The terminator itself is consumed but not returned. Depth tracking keeps
     * nested commas and parentheses in the result: with COMMA as terminator, ( b , c ) , d returns
     * ( b , c ) and leaves d.
     */
    private static Deque<Token> collectUntil(Deque<Token> tokens, TokenType terminator, boolean required)
            throws ScriptException {
        Deque<Token> collected = new ArrayDeque<>();
        int openedParens = 0;
        for (Iterator<Token> iterator = tokens.iterator(); iterator.hasNext();) {
            Token token = iterator.next();
            iterator.remove();
            if (openedParens == 0 && token.type == terminator) {
                return collected;
            }
            collected.add(token);
            if (token.type == TokenType.LPAREN) {
                openedParens++;
            }
            if (token.type == TokenType.RPAREN) {
                openedParens--;
            }
        }
        // Running out of tokens is an error only when the terminator is mandatory, as for a
        // closing parenthesis.
        if (required) {
            throw new ScriptException(StringTable2.messages[860] + terminator);
        }
        return collected;
    }

    /**
     * Parses one operand: a number, a prefix operator applied to the next operand, an operator
     * call or constant, a resolved identifier, or a parenthesized sub-expression. The label lets
     * unary plus drop its token and parse again.
     */
    private Argument parseNode(Deque<Token> tokens) throws ScriptException {
        OUTER: for (;;) {
            Token token = tokens.poll();
            requireNonNull(token, StringTable2.messages[841]);
            switch (token.type) {
                case NUMBER:
                    // NaN is the fallback value, so any text that does not parse as a float is
                    // rejected.
                    float arg = Config.parseFloatOrDefault(token.text, Float.NaN);
                    if (Float.isNaN(arg)) {
                        throw new ScriptException(StringTable2.messages[849] + token);
                    }
                    return new FloatHolder(arg);
                case OPERATOR:
                    Operator operator = Operator.forSymbol(token.text);
                    requireNonNull(operator, StringTable2.messages[842] + token);
                    if (operator == Operator.UNARY_PLUS) {
                        // consume and ignore unary +
                        continue OUTER;
                    } else if (operator == Operator.MINUS) {
                        // In operand position minus is unary and applies only to the next operand,
                        // so -a * b becomes (NEGATE a) * b.
                        Argument right = parseNode(tokens);
                        return createNode(Operator.NEGATE, new Argument[] { right });
                    } else if (operator == Operator.NOT) {
                        Argument right = parseNode(tokens);
                        return createNode(Operator.NOT, new Argument[] { right });
                    }
                    break;
                case IDENTIFIER:
                    Operator operator_ = null;
                    Token bracket = tokens.peek();
                    // Without a following parenthesis, an operator name is accepted only if it
                    // needs no arguments. A name that is followed by a parenthesis must be an
                    // operator.
                    if (bracket == null || bracket.type != TokenType.LPAREN) {
                        if ((operator_ = Operator.forSymbol(token.text)) != null) {
                            if (operator_.missingArgs(new Argument[0]) > 0) {
                                throw new ScriptException(StringTable2.messages[851] + operator_);
                            }
                        }
                    } else {
                        operator_ = Operator.forSymbol(token.text);
                        requireNonNull(operator_, StringTable2.messages[850] + token);
                    }
                    if (operator_ != null) {
                        if (operator_.missingArgs(new Argument[0]) == 0) {
                            return createNode(operator_, new Argument[0]);
                        } else {
                            // Removing the LPAREN first lets depth counting start at zero, so the
                            // matching RPAREN ends the argument list.
                            tokens.poll(); // consume LPAREN
                            return createNode(operator_,
                                    parseArguments(collectUntil(tokens, TokenType.RPAREN, true)));
                        }
                    }
                    if (functions == null) {
                        throw new ScriptException(StringTable2.messages[859] + token);
                    }
                    Argument functionArgument = functions.load(token.text);
                    if (functionArgument == null) {
                        throw new ScriptException(StringTable2.messages[859] + token);
                    }
                    return functionArgument;
                case LPAREN:
                    return parseSequence(collectUntil(tokens, TokenType.RPAREN, true));
                default:
                    break;
            }
            // Reached by operators that cannot start an operand and by tokens such as COMMA or
            // RPAREN in operand position.
            throw new ScriptException(StringTable2.messages[848] + token);
        }
    }

    /**
     * Reads an operand, then alternating operator tokens and operands, until the deque is empty.
     * Any other token between operands fails, so 1 2 is rejected. An empty deque returns null,
     * which parseArguments treats as the end of the list.
     */
    private Argument parseSequence(Deque<Token> tokens) throws ScriptException {
        if (tokens.isEmpty()) {
            return null;
        }
        LinkedList<Argument> arguments = new LinkedList<>();
        LinkedList<Token> operators = new LinkedList<>();
        Argument arg1 = parseNode(tokens);
        requireNonNull(arg1, StringTable2.messages[841]);
        arguments.add(arg1);
        Token operator;
        while ((operator = tokens.poll()) != null) {
            if (operator.type != TokenType.OPERATOR) {
                throw new ScriptException(StringTable2.messages[842] + operator);
            }
            Argument arg = parseNode(tokens);
            requireNonNull(arg, StringTable2.messages[841]);
            operators.add(operator);
            arguments.add(arg);
        }
        return bindOperators(arguments, operators);
    }

    /**
     * Joins each operator at this level with its two neighbouring operands, working left to right.
     * For a - b - c, the first match leaves the operands as (a-b), c and one operator. Stepping i
     * back rechecks the operator that shifted into slot i, which gives ((a-b)-c).
     */
    private static void reduceLevel(List<Argument> arguments, List<Operator> operators, int level)
            throws ScriptException {
        for (int i = 0; i < operators.size(); i++) {
            Operator operator = operators.get(i);
            if (operator.precedence == level) {
                operators.remove(i);
                Argument left = arguments.remove(i);
                Argument right = arguments.remove(i);
                arguments.add(i, createNode(operator, new Argument[] { left, right }));
                i--;
            }
        }
    }

    /**
     * Checks the arguments' count and types against what the operator expects for them, then wraps
     * them in a node chosen by the operator's result mode.
     */
    private static Argument createNode(Operator operator, Argument[] arguments) throws ScriptException {
        EntryMode[] expectedTypes = operator.expectedTypes(arguments);
        if (arguments.length != expectedTypes.length) {
            throw new ScriptException(StringTable2.messages[852] + operator.symbol
                        + StringTable2.messages[853] + arguments.length
                        + StringTable2.messages[62
]              + expectedTypes.length);
        }
        for (int i = 0; i < arguments.length; i++) {
            EntryMode argumentType = arguments[i].getType();
            EntryMode expectedType = expectedTypes[i];
            if (argumentType != expectedType) {
                    throw new ScriptException(StringTable2.messages[854] + operator.symbol
                            + StringTable2.messages[855] + i
                            + StringTable2.messages[856] + argumentType
                            + StringTable2.messages[62   ] + expectedType);
                }
        }
        // Only FLOAT and BOOL operators produce nodes. Any other mode is rejected.
        if (operator.mode == EntryMode.FLOAT) {
            return new FunctionNode(operator, arguments);
        }
        if (operator.mode == EntryMode.BOOL) {
            return new ComparisonPredicate(operator, arguments);
        }
        throw new ScriptException(StringTable2.messages[857] + operator.mode + StringTable2.messages[858]
                + operator.symbol);
    }

    /**
     * Each operator token is mapped by symbol, and an unknown symbol fails before any reduction
     * starts.
     */
    private Argument bindOperators(List<Argument> operands, List<Token> operators) throws ScriptException {
        LinkedList<Operator> opers = new LinkedList<Operator>();
        for (Token token : operators) {
            final Operator operator = Operator.forSymbol(token.text);
            requireNonNull(operator, StringTable2.messages[842] + token);
            opers.add(operator);
        }
        return reduce(operands, opers);
    }

    /**
     * The resolver may be null if scripts use only numbers and operators.
     */
    public ExpressionParser(ExpressionResolver functions) {
        this.functions = functions;
    }
}
