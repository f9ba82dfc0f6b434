/*
 * Implements a command that scatters players across a square area. It parses a centre, a minimum
 * separation, a half-width and a grouping word, then collects players from selectors or usernames.
 * It makes one random point per player, or one per distinct team in team mode, inside the square.
 * relaxPoints then moves the points until no two are closer than the separation and each sits on
 * an accepted top block. averageNearestDistance teleports each player onto its point. The shared
 * points array is changed in place, so generation, relaxation and placement must run in that
 * order.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class PointRelaxer extends AbstractArgumentParser {

    /**
     * Counts distinct team keys by the same rule averageNearestDistance uses: a
     * non-AbstractCombatEntity goes under the null key, and a combat entity whose getTeam returns
     * null shares that key, since a HashSet holds one null. Two players on team A plus one
     * teamless player give {A, null}, so 2.
     */
    private static int countDistinctKeys(List targetEntities) {
        HashSet teams = Sets.newHashSet();
        Iterator it = targetEntities.iterator();
        while (it.hasNext()) {
            LivingEntity entity = (LivingEntity) it.next();
            if (entity instanceof AbstractCombatEntity) {
                teams.add(entity.getTeam());
            } else {
                teams.add(null);
            }
        }
        return teams.size();
    }

    @Override
    public final int getRequiredPermissionLevel() {

		return 2;
	}

    /**
     * Each point gets its own randomize call with the given bounds; the last parameter bounds the
     * second coordinate, and execute passes boxMaxY there.
     */
    private static Vector2D[] createPoints(Random rng, int count, double minX, double minY, double maxX, double maxZ) {
        Vector2D[] points = new Vector2D[count];
        for (int i = 0; i < points.length; i++) {
            Vector2D point = new Vector2D();
            point.randomize(rng, minX, minY, maxX, maxZ);
            points[i] = point;
        }
        return points;
    }

    @Override
    public final String getCommandUsage() {

	return ClientStringTable.strings[729];
    }

    /**
     * Returns the mean, over entities, of each assigned point's distance to its nearest other
     * point. In team mode the first member of each team key takes the next unused point and
     * teammates reuse it; otherwise each entity takes the next point. pointIndex stays in range
     * only because points was sized by countDistinctKeys or by the entity count under the same key
     * rule.
     */
    private static double averageNearestDistance(List targetEntities, AbstractWorld world, Vector2D[] points,
                                                 boolean groupByTeam) {
        double totalDistance = 0.0;
        int pointIndex = 0;
        HashMap entityPointMap = Maps.newHashMap();
        for (int i = 0; i < targetEntities.size(); ++i) {
            LivingEntity entity = (LivingEntity) targetEntities.get(i);
            Vector2D targetPoint;
            if (groupByTeam) {
                NamedComponent team = entity instanceof AbstractCombatEntity
                        ? entity.getTeam()
                        : null;
                if (!entityPointMap.containsKey(team)) {
                    entityPointMap.put(team, points[pointIndex++]);
                }
                targetPoint = (Vector2D) entityPointMap.get(team);
            } else {
                targetPoint = points[pointIndex++];
            }

            // Centre of the block column: x = -3.2 floors to -4, giving -3.5.
            double snapX = MathHelper.floorDouble(targetPoint.x) + 0.5F;
            double snapZ = MathHelper.floorDouble(targetPoint.y) + 0.5;

            // Topmost non-hollow block in the column; 257 when the whole column is hollow
            int topY = 257;
            int selectedX = MathHelper.floorDouble(targetPoint.x);
            int selectedZ = MathHelper.floorDouble(targetPoint.y);
            // Scans down from 256 and never tests y 0; the entity stands at y + 1, so ground at 63
            // gives 64.
            for (int y = 256; y > 0; --y) {
                Block3 blockState;
                if ((blockState = world.getBlockStateAt(selectedX, y, selectedZ)).material != Block.hollowComponent) {
                    topY = y + 1;
                    break;
                }
            }
            entity.setPositionAndUpdate(snapX, topY, snapZ);

            // The entity's own point is skipped by reference, so teammates sharing a point don't
            // get distance zero; with a single point nothing is compared and the value stays
            // Double.MAX_VALUE.
            double nearestDist = Double.MAX_VALUE;
            for (int j = 0; j < points.length; ++j) {
                if (targetPoint != points[j]) {
                    double dist = targetPoint.distanceTo(points[j]);
                    nearestDist = Math.min(dist, nearestDist);
                }
            }
            totalDistance += nearestDist;
        }

        // Divides by entities, not points, so each team's distance is weighted by its member
        // count; execute makes sure the list is not empty.
        return totalDistance / (double) targetEntities.size();
    }

    @Override
    public final void execute(ICommandSender sender, String[] args) {
        // Argument order: centre x, centre z, separation, half-width, grouping word, then player
        // names or selectors; fewer than six means no player was named.
        if (args.length < 6) {
            throw new FormattedMessageException3(ClientStringTable.strings[729]);
        }

        int index = 0;

        double centerX = parseRelativeDouble(sender, Double.NaN, args[index++]);
        double centerY = parseRelativeDouble(sender, Double.NaN, args[index++]);

        // parseDouble gets 0.0 as its third argument for the separation, and separation plus 1.0
        // for the half-width, so separation 10 gives 11.
        double minRadius = parseDouble(sender, args[index++], 0.0);
        double maxRadius = parseDouble(sender, args[index++], minRadius + 1.0);

        String groupArg = args[index++];
        boolean groupByTeam;
        // Two words choose team grouping and two choose per-player; any other word throws with
        // that word in the message.
        if (groupArg.equals(ClientStrings.stringTable[355]) || groupArg.equals(ClientStrings.stringTable[908])) {
			groupByTeam = true;
		} else if (groupArg.equals(ClientStrings.stringTable[356]) || groupArg.equals(Strings.values[884])) {
			groupByTeam = false;
		} else

			throw new MessageArgsException(StringTable3.literals[47], groupArg);

        ArrayList targetEntities = Lists.newArrayList();
        // A selector adds every player it matches and throws when it matches none; anything else
        // must be an exact username, and a miss throws before anyone is moved.
        while (index < args.length) {
            String playerName = args[index++];

            if (ArgumentMatcher.isSimpleSelector(playerName)) {
                ServerPlayer[] players;
                if ((players = ArgumentMatcher.matchAll(sender, playerName)) == null || players.length == 0) {
					throw new FormattedMessageException2();
				}
                Collections.addAll(targetEntities, players);
                continue;
            }

            MinecraftServer minecraftServer = MinecraftServer.getServer();
            ServerPlayer player = minecraftServer.anchor.getPlayerByUsername(playerName);
            if (player == null) {
				throw new FormattedMessageException2();
			}

            targetEntities.add(player);
        }
        if (targetEntities.isEmpty()) {
			throw new FormattedMessageException2();
		}
        sender.registerListener(new FormattedText(ClientStringTable.strings[730] + (groupByTeam
                ? ClientStrings.stringTable[327]
                : Strings.values[953]), Integer.valueOf(targetEntities.size()), Double.valueOf(maxRadius),
                Double.valueOf(centerX), Double.valueOf(centerY), Double.valueOf(minRadius)));

        Vector2D center = new Vector2D(centerX, centerY);
        AbstractWorld world = ((LivingEntity) targetEntities.get(0)).world;
        boolean teamMode = groupByTeam;
        AbstractWorld targetWorld = world;
        double radiusLimit = maxRadius;
        double minRadiusLimit = minRadius;
        Vector2D sourceCenter = center;
        List targetList = targetEntities;
        ICommandSender commandSource = sender;
        Random random = new Random();
        // A square of half-width maxRadius around the centre: centre (100, -50) with 20 gives x in
        // [80, 120] and the second coordinate in [-70, -30].
        double boxMinX = sourceCenter.x - radiusLimit;
        double boxMinY = sourceCenter.y - radiusLimit;
        double boxMaxX = sourceCenter.x + radiusLimit;
        double boxMaxY = sourceCenter.y + radiusLimit;
        // One point per distinct team in team mode, otherwise one per target.
        int pointCount = teamMode ? countDistinctKeys(targetList) : targetList.size();
        Vector2D[] points = createPoints(random, pointCount, boxMinX, boxMinY, boxMaxX, boxMaxY);
        int iterations = relaxPoints(sourceCenter, minRadiusLimit, targetWorld, random, boxMinX, boxMinY, boxMaxX,
                boxMaxY, points, teamMode);
        double distance = averageNearestDistance(targetList, targetWorld, points, teamMode);
        logCommand(commandSource, this,
                ClientStringTable.strings[731]
                        + (teamMode ? ClientStrings.stringTable[327] : Strings.values[953]),
                Integer.valueOf(points.length), Double.valueOf(sourceCenter.x), Double.valueOf(sourceCenter.y));
        // The average is reported only with two or more points, since a lone point leaves it at
        // Double.MAX_VALUE.
        if (points.length > 1) {
            commandSource.registerListener(new FormattedText(ClientStringTable.strings[732]
                    + (teamMode ? ClientStrings.stringTable[327] : Strings.values[953]),
                    String.format(StringTable3.literals[545], Double.valueOf(distance)), Integer.valueOf(iterations)));
        }

    }

    /**
     * Runs passes until one moves nothing and its points pass the ground check, with a limit of
     * 10000 passes, and returns the pass count. Each crowded point steps one block away from its
     * close neighbours and is then clamped into the box. Points change in place, so later points
     * in a pass see earlier moves.
     */
    private static int relaxPoints(Vector2D center, double minRadius, AbstractWorld world, Random random, double minX,
                                   double minY, double maxX, double maxY, Vector2D[] points, boolean groupByTeam) {
        boolean hasMovement = true;
        // Reset every pass, so the failure message gives the closest pair of the last pass; it
        // stays Float.MAX_VALUE with fewer than two points.
        double minSeparation = Float.MAX_VALUE;
        int iterations = 0;

        while (iterations < 10000 && hasMovement) {
            hasMovement = false;
            minSeparation = Float.MAX_VALUE;
            for (int i = 0; i < points.length; ++i) {
                Vector2D point = points[i];
                int neighborCount = 0;
                Vector2D repulsion = new Vector2D();

                for (int j = 0; j < points.length; ++j) {
                    if (i == j) {
                        continue;
                    }

                    Vector2D neighbor = points[j];
                    double distance = point.distanceTo(neighbor);
                    minSeparation = Math.min(distance, minSeparation);
                    // Only strictly closer neighbours count, so a separation of 0 never repels.
                    if (distance < minRadius) {
                        ++neighborCount;
                        repulsion.x += neighbor.x - point.x;
                        repulsion.y += neighbor.y - point.y;
                    }
                }

                // Point (0,0) with neighbours at (3,0) and (0,4) averages to (1.5,2), length 2.5,
                // unit (0.6,0.8), so it moves to (-0.6,-0.8).
                if (neighborCount > 0) {
                    repulsion.x /= (double) neighborCount;
                    repulsion.y /= (double) neighborCount;
                    if (repulsion.length() > 0.0) {
                        double length = repulsion.length();
                        (repulsion).x /= length;
                        (repulsion).y /= length;
                        (point).x -= repulsion.x;
                        (point).y -= repulsion.y;
                    } else {
                        // A zero mean offset, as when neighbours cancel out or coincide with the
                        // point, gives no direction, so the point is randomised again.
                        point.randomize(random, minX, minY, maxX, maxY);
                    }
                    hasMovement = true;
                }

                // A clamp counts as movement, so the next pass rechecks separation after the point
                // is pulled back into the box.
                boolean clamped = false;
                if ((point).x < minX) {
                    (point).x = minX;
                    clamped = true;
                } else if ((point).x > maxX) {
                    (point).x = maxX;
                    clamped = true;
                }

                if ((point).y < minY) {
                    (point).y = minY;
                    clamped = true;
                } else if ((point).y > maxY) {
                    (point).y = maxY;
                    clamped = true;
                }

                if (clamped) {
                    hasMovement = true;
                }
            }

            // Ground checks run only once a pass leaves all points still. The top non-hollow block
            // of each column is checked, and a transparent material or grassComponent moves that
            // point to a new random spot and forces another pass.
            if (!hasMovement) {
                Vector2D[] pointArray;
                int n = (pointArray = points).length;
                for (int i = 0; i < n; ++i) {
                    Vector2D point = pointArray[i];

                    boolean canSpawn = false;
                    Block3 blockState;
                    Block material;
                    int topY = 256;
                    while (topY > 0 && world.getBlockStateAt(MathHelper.floorDouble(point.x), topY,
                            MathHelper.floorDouble(point.y)).material == Block.hollowComponent) {
                        --topY;
                    }
                    if (!(material = (blockState = world.getBlockStateAt(MathHelper.floorDouble(point.x), topY,
                            MathHelper.floorDouble(point.y))).material).isTransparent()
                            && material != Block.grassComponent) {
                        canSpawn = true;
                    }

                    if (!canSpawn) {
                        point.randomize(random, minX, minY, maxX, maxY);
                        hasMovement = true;
                    }
                }
            }

            ++iterations;
        }

        // Reaching 10000 passes always throws, even when the last pass settled; the message gets
        // the point count, the centre and the last minSeparation.
        if (iterations >= 10000) {
            throw new MessageArgsException(ClientStringTable.strings[733]
                    + (groupByTeam ? ClientStrings.stringTable[327] : Strings.values[953]),
                    points.length, center.x, center.y, String.format(StringTable3.literals[545], Double.valueOf(minSeparation)));
        }

        return iterations;
    }

    @Override
    public final String getCommandName() {

	return ClientStringTable.strings[728];
    }
}
