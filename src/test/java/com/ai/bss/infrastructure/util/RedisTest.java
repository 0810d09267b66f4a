/*
 * Runs the example application against a real Redis server and checks the sequence, value,
 * counter, key-listing and cleanup helpers of RedisCacheUtil, RedisWsUtils and the static
 * RedisSeqUtils. The injected utilities and the static one work on the same key space, so values
 * written by one are read through another. Test keys carry a run-specific prefix, and most tests
 * delete what they create.
 */
package com.ai.bss.infrastructure.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.bss.example.ExampleApplication;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.util.ReflectionTestUtils;

@SpringBootTest(classes = ExampleApplication.class)
class RedisTest {

    /**
     * The nanosecond time in the prefix keeps keys from different runs apart, so leftovers cannot
     * make exact key-set assertions fail.
     */
    private static final String PREFIX = "bss-test:" + System.nanoTime() + ":";

    @Autowired
    private RedisCacheUtil redisCacheUtil;

    @Autowired
    private RedisWsUtils redisWsUtils;

    @Test
    void cacheUtilSequencesCountUp() {
        long resourceId = redisCacheUtil.getResourceIdSeqByLong();
        // The long and string forms read the same sequence, so the string value is the long value
        // plus one.
        assertEquals(String.valueOf(resourceId + 1), redisCacheUtil.getResourceIdSeq());
        long commandId = redisCacheUtil.getRedisTerminalCommandIdSeq();
        assertEquals(commandId + 1, redisCacheUtil.getRedisTerminalCommandIdSeq());
        long eventId = redisCacheUtil.getRedisTerminalEventIdSeq();
        assertEquals(eventId + 1, redisCacheUtil.getRedisTerminalEventIdSeq());
    }

    @Test
    void cacheUtilValuesAndCounters() throws Exception {
        String key = PREFIX + "value";
        // setValueByKey returns the value it stored, and after delKey returns true the key reads
        // back as null.
        assertEquals("v", redisCacheUtil.setValueByKey(key, "v"));
        assertEquals("v", redisCacheUtil.get(key));
        assertTrue(redisCacheUtil.delKey(key));
        assertNull(redisCacheUtil.getValueByKey(key));

        String counter = PREFIX + "counter";
        redisCacheUtil.setValueByKey(counter, 0L);
        redisCacheUtil.increase(counter);
        assertEquals(1L, redisCacheUtil.get(counter));
        redisCacheUtil.decrease(counter);
        redisCacheUtil.decrease(counter);
        assertEquals(0L, redisCacheUtil.get(counter));
        redisCacheUtil.removeRedisCache(counter);
        assertNull(redisCacheUtil.get(counter));
        // The counter never goes below zero: decreasing from 0, or decreasing a removed key,
        // leaves 0 stored.
        redisCacheUtil.decrease(counter);
        assertEquals(0L, redisCacheUtil.get(counter));
        redisCacheUtil.removeRedisCache(counter);
        // Increasing a key that does not exist starts it at 1.
        redisCacheUtil.increase(counter);
        assertEquals(1L, redisCacheUtil.get(counter));
        redisCacheUtil.removeRedisCache(counter);
    }

    /**
     * Runs the same task twice in parallel and waits for both; get rethrows any failure inside a
     * task, so an error cannot pass unnoticed.
     */
    private static void inTwoThreads(Callable<Object> call) throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(2);
        for (Future<Object> done : pool.invokeAll(List.of(call, call))) {
            done.get();
        }
        pool.shutdown();
    }

    @Test
    void concurrentIncreasesAndDecreasesAllCount() throws Exception {
        String counter = PREFIX + "concurrent";
        redisCacheUtil.setValueByKey(counter, 0L);
        inTwoThreads(() -> {
            for (int i = 0; i < 100; i++) {
                redisCacheUtil.increase(counter);
            }
            return null;
        });
        // Two threads of 100 increases each must give exactly 200, so no increase may be lost
        // under concurrency.
        assertEquals(200L, redisCacheUtil.get(counter));
        inTwoThreads(() -> {
            for (int i = 0; i < 50; i++) {
                // Decreases through RedisWsUtils act on the same key: 2 times 50 taken from 200
                // leaves 100.
                redisWsUtils.decrease(counter);
            }
            return null;
        });
        assertEquals(100L, redisCacheUtil.get(counter));
        redisCacheUtil.removeRedisCache(counter);
    }

    @Test
    void cacheUtilKeysAndCleanTakeOnlyMatchingKeys() throws Exception {
        redisCacheUtil.setValueByKey(PREFIX + "up:1", 1L);
        redisCacheUtil.setValueByKey(PREFIX + "up:2", 2L);
        redisCacheUtil.setValueByKey(PREFIX + "down:1", 3L);
        // The key listing takes a glob pattern; TreeSets make the comparison independent of the
        // order Redis returns keys in.
        assertEquals(new TreeSet<>(Set.of(PREFIX + "up:1", PREFIX + "up:2")), new TreeSet<>(redisCacheUtil.keys(PREFIX + "up:*")));
        // Cleanup deletes only keys matching the pattern, so the down key must remain.
        redisCacheUtil.cleanCacheByIterator(PREFIX + "up:*");
        assertEquals(Collections.singleton(PREFIX + "down:1"), redisCacheUtil.keys(PREFIX + "*"));
        redisCacheUtil.delKey(PREFIX + "down:1");
    }

    @Test
    void wsUtilsCountersAndKeysThroughSpringUtil() throws Exception {
        String counter = PREFIX + "ws:online";
        // Two increases then three decreases leave 0, because the counter stops at zero.
        redisWsUtils.increase(counter);
        redisWsUtils.increase(counter);
        assertEquals(2L, redisWsUtils.getValueByKey(counter));
        redisWsUtils.decrease(counter);
        redisWsUtils.decrease(counter);
        redisWsUtils.decrease(counter);
        assertEquals(0L, redisWsUtils.getValueByKey(counter));
        // Decreasing a key that does not exist leaves 0 stored rather than a negative value.
        redisWsUtils.decrease(PREFIX + "ws:none");
        assertEquals(0L, redisWsUtils.getValueByKey(PREFIX + "ws:none"));
        redisWsUtils.setCacheValue(PREFIX + "ws:other", 1L);
        // Only the online counter matches ws:on*, so the other key set just above is not listed.
        assertEquals(Collections.singleton(counter), redisWsUtils.keys(null, 0, null, PREFIX + "ws:on*"));
        assertTrue(redisWsUtils.delKey(null, 0, null, counter));
        // Clearing with ws:* removes what is left, and the listing then comes back empty.
        redisWsUtils.cleanCacheByIterator(PREFIX + "ws:*");
        assertTrue(redisWsUtils.keys(null, 0, null, PREFIX + "ws:*").isEmpty());
    }

    @Test
    void seqUtilsSequencesValuesAndPushFailures() throws Exception {
        long resourceId = redisCacheUtil.getResourceIdSeqByLong();
        // The static sequence reads the same resource-id key as the injected utility, so its next
        // value is one higher.
        assertEquals(resourceId + 1, RedisSeqUtils.getRedisResourceIdSeq());
        // The starting value is the next number handed out: after setting 5000 the next two calls
        // give 5000 and 5001.
        RedisSeqUtils.setRedisSeqStartingValue(RedisSeqUtils.terminalCommandIdSeqKey, 5000);
        assertEquals(5000, RedisSeqUtils.getRedisTerminalCommandIdSeq());
        assertEquals(5001, RedisSeqUtils.getRedisTerminalCommandIdSeq());
        long eventId = RedisSeqUtils.getRedisTerminalEventIdSeq();
        assertEquals(eventId + 1, RedisSeqUtils.getRedisTerminalEventIdSeq());

        String key = PREFIX + "seq:value";
        RedisSeqUtils.setRedisCacheValue(key, "2");
        assertEquals("2", RedisSeqUtils.getValueByKey(key));
        RedisSeqUtils.removeRedisCache(key);
        assertNull(RedisSeqUtils.getValueByKey(key));

        String subscriberId = PREFIX + "sub1";
        RedisSeqUtils.setPushFailureTimes(subscriberId, 3);
        assertEquals(3, RedisSeqUtils.getPushFailureTimes(subscriberId));
        // The failure count is stored under PUSH_FAILURE followed by the subscriber id and reads
        // back as 3 through RedisCacheUtil as well.
        assertEquals(3, redisCacheUtil.get(RedisSeqUtils.PUSH_FAILURE + subscriberId));
        RedisSeqUtils.removeRedisCache(RedisSeqUtils.PUSH_FAILURE + subscriberId);
    }

    @Test
    void seqUtilsMainStartsItsOwnContextAndPrintsValueAndNextEventId() throws Exception {
        long eventId = RedisSeqUtils.getRedisTerminalEventIdSeq();
        // Clearing the static context by its field name makes main start its own Spring context,
        // as it would when run alone; renaming that field breaks this step.
        ReflectionTestUtils.setField(SpringUtil.class, "applicationContext", null); // as when run by itself
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Standard output is swapped for a buffer and always restored in the finally block, even
        // when main throws.
        System.setOut(new PrintStream(captured, true));
        try {
            RedisSeqUtils.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Expects a line holding 2 followed by a line with the next event id, which is one past
        // the value read at the start of the test.
        assertTrue(captured.toString().matches("(?s)(.*\\R)?2\\R" + (eventId + 1) + "\\R.*"), captured.toString());
    }
}
