-- Stand-in data: the basedata tables of the report's filter fields and its source rows.
create table ocdbd_channel (id bigint primary key, longid varchar(100), name varchar(50));
insert into ocdbd_channel values (1, '1', 'North'), (2, '1.2', 'North East'), (3, '1.3', 'North West'),
	(4, '1.2.4', 'Harbour'), (5, '5', 'South');
create table saleorg (id bigint primary key);
insert into saleorg values (1), (2);
create table depart (id bigint primary key);
insert into depart values (1), (2);
create table region (id bigint primary key);
insert into region values (1), (2);
create table seller (id bigint primary key);
insert into seller values (1), (2);
create table item (id bigint primary key, name varchar(50));
insert into item values (1, 'Tea'), (2, 'Rice'), (3, 'Oil');
create table salevolume (bizdate timestamp, saleorg bigint, depart bigint, region bigint, seller bigint,
	channel bigint, item bigint, qty decimal(18, 2), amount decimal(18, 2));
insert into salevolume values
	('2026-10-31 23:59:59', 1, 1, 1, 1, 2, 1, 100, 1000),
	('2026-11-01 00:00:00', 1, 1, 1, 1, 2, 1, 1, 10),
	('2026-11-10 09:30:00', 1, 2, 2, 2, 3, 2, 5, 40),
	('2026-11-12 14:00:00', 2, 1, 1, 1, 1, 1, 2, 20),
	('2026-11-20 10:00:00', 2, 2, 2, 2, 4, 3, 7, 70),
	('2026-11-25 16:00:00', 1, 1, 1, 1, 5, 2, 9, 90),
	('2026-11-30 23:59:59', 1, 1, 1, 2, 3, 1, 3, 30),
	('2026-12-01 00:00:00', 1, 1, 1, 1, 2, 1, 100, 1000);
